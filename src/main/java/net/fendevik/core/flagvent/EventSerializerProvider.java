/*
 * Returns the single FendevikEventListRequestSerializer instance as the KSerializer for
 * FendevikEventListRequest.
 */
package net.fendevik.core.flagvent;

import kotlinx.serialization.KSerializer;

public final class EventSerializerProvider {
    public final KSerializer<FendevikEventListRequest> serializer() {
        return FendevikEventListRequestSerializer.INSTANCE;
    }
}

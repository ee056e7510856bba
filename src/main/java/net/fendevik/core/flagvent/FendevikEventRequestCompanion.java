package net.fendevik.core.flagvent;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the serializer for FendevikEventRequest.
 */
public final class FendevikEventRequestCompanion {
    public final KSerializer<FendevikEventRequest> serializer() {
        return FendevikEventRequestSerializer.INSTANCE;
    }
}

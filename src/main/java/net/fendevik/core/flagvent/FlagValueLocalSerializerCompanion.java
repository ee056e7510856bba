/*
 * Exposes FlagValueLocal's lazily built sealed serializer, which is created on the first call.
 */
package net.fendevik.core.flagvent;

import kotlinx.serialization.KSerializer;

public final class FlagValueLocalSerializerCompanion {
    public final KSerializer<FlagValueLocal> serializer() {
        return (KSerializer) FlagValueLocal.cachedSerializer.getValue();
    }
}

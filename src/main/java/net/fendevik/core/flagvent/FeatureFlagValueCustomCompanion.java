/*
 * Supplies RemoteFlagValueSerializer for FeatureFlagValueCustom, the same serializer
 * FlagValueLocal registers for that variant.
 */
package net.fendevik.core.flagvent;

import kotlinx.serialization.KSerializer;

public final class FeatureFlagValueCustomCompanion {
    public final KSerializer<FeatureFlagValueCustom> serializer() {
        return RemoteFlagValueSerializer.INSTANCE;
    }
}

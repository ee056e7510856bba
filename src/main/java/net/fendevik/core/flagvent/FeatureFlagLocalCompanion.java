/*
 * Hands out the shared FeatureFlagLocalSerializer instance as the serializer for FeatureFlagLocal.
 */
package net.fendevik.core.flagvent;

import kotlinx.serialization.KSerializer;

public final class FeatureFlagLocalCompanion {
    public final KSerializer<FeatureFlagLocal> serializer() {
        return FeatureFlagLocalSerializer.INSTANCE;
    }
}

/*
 * Returns the KSerializer for NationalGameConfig, the shared NationalGameConfigSerializer.INSTANCE
 * object.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig;

public final class NationalGameConfigSerializer2 {
   public final KSerializer<NationalGameConfig> serializer() {
      return NationalGameConfigSerializer.INSTANCE;
   }
}

package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.config.FendevikConfig;

/**
 * Exposes the FendevikConfig serializer by returning one shared singleton instance.
 */
public final class FendevikConfigSerializer {
   public final KSerializer<FendevikConfig> serializer() {
      // Returns the shared FendevikConfigSerializer2 instance; nothing is built per call.
      return FendevikConfigSerializer2.INSTANCE;
   }
}

/*
 * Returns the KSerializer for JwtTokenLocal, the one shared JwtTokenLocalSerializer.INSTANCE.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.JwtTokenLocal;

public final class JwtTokenLocalSerializer2 {
   public final KSerializer<JwtTokenLocal> serializer() {
      return JwtTokenLocalSerializer.INSTANCE;
   }
}

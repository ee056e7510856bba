/*
 * Hands out the KSerializer for AccessTokenLocal, and every call returns the one shared
 * AccessTokenLocalSerializer.INSTANCE.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.AccessTokenLocal;

public final class AccessTokenLocalSerializer2 {
   public final KSerializer<AccessTokenLocal> serializer() {
      return AccessTokenLocalSerializer.INSTANCE;
   }
}

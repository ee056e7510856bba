/*
 * Hands out the KSerializer for UserLocal, always the single UserLocalSerializer.INSTANCE.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.UserLocal;

public final class UserLocalSerializer2 {
   public final KSerializer<UserLocal> serializer() {
      return UserLocalSerializer.INSTANCE;
   }
}

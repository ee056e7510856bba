/*
 * Returns the KSerializer for UserCard, the shared UserCardSerializer2.INSTANCE, with nothing
 * built per call.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.nationalGameConfig.UserCard;

public final class UserCardSerializer {
   public final KSerializer<UserCard> serializer() {
      return UserCardSerializer2.INSTANCE;
   }
}

/*
 * Returns the KSerializer for UserLocation, the one shared UserLocationSerializer2.INSTANCE
 * object.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.UserLocation;

public final class UserLocationSerializer {
   public final KSerializer<UserLocation> serializer() {
      return UserLocationSerializer2.INSTANCE;
   }
}

/*
 * Gives LocalUserAddress its kotlinx serializer by returning the shared LocalUserAddressSerializer
 * instance.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.LocalUserAddress;

public final class LocalUserAddressCompanion {
  public final KSerializer<LocalUserAddress> serializer() {
    return LocalUserAddressSerializer.INSTANCE;
  }
}

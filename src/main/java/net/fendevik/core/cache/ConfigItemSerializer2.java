/*
 * Returns the KSerializer for ConfigItem, always the same shared ConfigItemSerializer.INSTANCE
 * object.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.config.ConfigItem;

public final class ConfigItemSerializer2 {
   public final KSerializer<ConfigItem> serializer() {
      return ConfigItemSerializer.INSTANCE;
   }
}

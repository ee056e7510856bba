/*
 * Returns the KSerializer for ModifierOptionEntity, the single
 * ModifierOptionEntitySerializer.INSTANCE.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

public final class ModifierOptionEntitySerializer2 {
   public final KSerializer<ModifierOptionEntity> serializer() {
      return ModifierOptionEntitySerializer.INSTANCE;
   }
}

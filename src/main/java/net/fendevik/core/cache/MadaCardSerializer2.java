/*
 * Hands out the KSerializer for MadaCard by returning the shared MadaCardSerializer.INSTANCE.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.MadaCard;

public final class MadaCardSerializer2 {
   public final KSerializer<MadaCard> serializer() {
      return MadaCardSerializer.INSTANCE;
   }
}

/*
 * Gives the KSerializer for AvailableReward by returning the single
 * AvailableRewardSerializer.INSTANCE, so repeated calls share one object.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.nationalGameConfig.AvailableReward;

public final class AvailableRewardSerializer2 {
   public final KSerializer<AvailableReward> serializer() {
      return AvailableRewardSerializer.INSTANCE;
   }
}

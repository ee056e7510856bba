/*
 * Wraps an upstream Flow with a DataStoreConfigSource; each collect passes the caller's collector
 * and that source to a new ConfigMappingCollector, which receives every upstream value.
 */
package net.fendevik.core.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ParamMappingFlow implements Flow {
   public final Flow upstream;
   public final DataStoreConfigSource converter;

   public ParamMappingFlow(final Flow upstream, final DataStoreConfigSource converter) {
      this.upstream = upstream;
      this.converter = converter;
   }

   @Override
   public final Object collect(final FlowCollector collector, final Continuation continuation) {
      Object result = this.upstream.collect(new ConfigMappingCollector(collector, this.converter), continuation);
      // COROUTINE_SUSPENDED is returned as is; any other result is reported as Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}

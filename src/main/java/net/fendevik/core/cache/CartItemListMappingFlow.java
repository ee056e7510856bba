/*
 * Wraps an upstream Flow: collecting it runs the upstream with a fresh
 * CartItemListMappingCollector around the caller's collector, so each collection gets its own
 * collector.
 */
package net.fendevik.core.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CartItemListMappingFlow implements Flow {
   public final Flow upstream;

   public CartItemListMappingFlow(final Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(final FlowCollector collector, final Continuation continuation) {
      // Every upstream value passes through CartItemListMappingCollector before it reaches the downstream
      // collector.
      Object result = this.upstream.collect(new CartItemListMappingCollector(collector), continuation);
      // A suspended upstream returns the COROUTINE_SUSPENDED marker, which must be passed back
      // unchanged; any other result means collection ended, reported as Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}

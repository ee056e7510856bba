/*
 * Flow that collects its source through a PaymentMethodCollector built from the downstream
 * collector, a label and a PaymentMethodDataStoreSource mapper.
 */
package net.fendevik.core.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformedFlow implements Flow {
  public final Flow source;
  public final String label;
  public final PaymentMethodDataStoreSource mapper;

  public TransformedFlow(Flow source, String label, PaymentMethodDataStoreSource mapper) {
    this.source = source;
    this.label = label;
    this.mapper = mapper;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    Object result = source.collect(new PaymentMethodCollector(collector, label, mapper), continuation);

    // Returns the suspension marker as is so the coroutine can resume later; otherwise collection
    // has finished and Unit is returned.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}

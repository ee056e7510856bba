/*
 * Flow that serves each collection of its source through a TransformCollector, built from the
 * downstream collector and the transform function.
 */
package net.fendevik.core.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
  public final Flow source;
  public final Function1 transform;

  public MappedFlow(Flow source, Function1 transform) {
    this.source = source;
    this.transform = transform;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    Object result = source.collect(new TransformCollector(collector, transform), continuation);

    // COROUTINE_SUSPENDED must be passed up unchanged so the caller suspends; any other completion
    // value becomes Unit.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}

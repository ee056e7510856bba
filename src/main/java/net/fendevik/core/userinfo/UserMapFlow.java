/*
 * Wraps an upstream flow so that each collection passes every upstream value through a
 * UserMapCollector built around the caller's collector.
 */
package net.fendevik.core.userinfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the upstream flow through a {@link UserMapCollector} wrapping the downstream collector. */
public final class UserMapFlow implements Flow {

  public final Flow upstream;

  public UserMapFlow(Flow upstream) {
    this.upstream = upstream;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    Object result = upstream.collect(new UserMapCollector(collector), continuation);

    // If upstream suspends, the suspension marker is handed back so the coroutine can resume
    // later; any other result means collection finished and is reported as Unit.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}

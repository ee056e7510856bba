/*
 * Exposes a UserMapFlow as a plain Flow, so each collection of it collects the upstream through a
 * new UserPresenceCollector that wraps the caller's collector.
 */
package net.fendevik.core.userinfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects a {@link UserMapFlow} through a {@link UserPresenceCollector} wrapping the downstream collector. */
public final class UserPresenceFlow implements Flow {

  public final UserMapFlow upstream;

  public UserPresenceFlow(UserMapFlow upstream) {
    this.upstream = upstream;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    // A fresh wrapper is made on every collect call, so separate collections do not share a
    // collector.
    Object result = upstream.collect(new UserPresenceCollector(collector), continuation);

    // Under the suspend calling convention, the suspension marker must be returned as is so the
    // caller suspends; any other result means collection finished, and collect yields Unit.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}

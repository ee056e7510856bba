/*
 * Wraps an upstream flow so that each collection routes values through a UserEmitCollector. That
 * collector holds both the caller's collector and the DomainUser fixed at construction.
 */
package net.fendevik.feature.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.userinfo.domain.model.DomainUser;

/** Collects the upstream flow through a {@link UserEmitCollector} bound to the given user. */
public final class UserScopedFlow implements Flow {

  public final Flow upstream;
  public final DomainUser user;

  public UserScopedFlow(Flow flow, DomainUser domainUser) {
    upstream = flow;
    user = domainUser;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    Object collect = upstream.collect(new UserEmitCollector(collector, user), continuation);

    // The suspension marker must be passed back unchanged so the caller suspends; any other result
    // means collection finished and is reported as Unit.
    return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
  }
}

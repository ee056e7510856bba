package net.fendevik.core.userinfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects a {@link SourceMappedFlow} through a {@link UserPresenceCollector} wrapping the downstream collector. */
public final class DoubleMappedFlow implements Flow {

  public final SourceMappedFlow upstream;

  public DoubleMappedFlow(SourceMappedFlow flow) {
    upstream = flow;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    // The suspended marker is passed on unchanged so the caller resumes when the inner collection
    // does.
    Object collect = upstream.collect(new UserPresenceCollector(collector), continuation);

    return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
  }
}

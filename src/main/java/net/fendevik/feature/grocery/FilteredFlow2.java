/*
 * A flow wrapper that sends each upstream value through a new TrimmingFlowCollector2, which wraps
 * the caller's collector and is created on every collect call.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow2 implements Flow {
    public final Flow upstream;

    public FilteredFlow2(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new TrimmingFlowCollector2(flowCollector), continuation);
        // If the upstream suspends, the suspension marker is returned untouched so the coroutine
        // can resume; any other result completes with Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}

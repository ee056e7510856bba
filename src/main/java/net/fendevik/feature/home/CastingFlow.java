/*
 * Flow that collects its upstream through a PagingDataMapCollector2 wrapped around the downstream
 * collector, so each value reaches the caller only through that wrapper.
 */
package net.fendevik.feature.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CastingFlow implements Flow {
    public final Flow upstream;

    public CastingFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new PagingDataMapCollector2(flowCollector), continuation);
        // Follows the suspend convention: when upstream collection suspends, the suspension marker
        // is returned; once it completes, Unit is returned.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}

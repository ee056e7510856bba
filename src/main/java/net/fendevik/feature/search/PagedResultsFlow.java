/*
 * Wraps an upstream flow so each emitted value passes through a PagedResultsCollector before
 * reaching the caller's collector; upstream collection starts only when collect is called.
 */
package net.fendevik.feature.search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through a PagedResultsCollector that wraps the downstream collector.
public final class PagedResultsFlow implements Flow {
    public final Flow upstream;

    public PagedResultsFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new PagedResultsCollector(collector), continuation);
        // Returning the suspension marker unchanged lets the caller's coroutine suspend; any other
        // result becomes Unit, because collect completes without a value.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}

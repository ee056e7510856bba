/*
 * Flow wrapper that does no work until collect is called; each collect starts a fresh collection
 * of the same $upstream through a PagingDataMapCollector around the given collector.
 */
package net.fendevik.feature.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow $upstream;

    public MappedFlow(Flow flow) {
        this.$upstream = flow;
    }

    // Collects the upstream flow, wrapping the downstream collector
    @Override
    public final Object collect(FlowCollector $this$collect, Continuation $completion) {
        Object collect = this.$upstream.collect(new PagingDataMapCollector($this$collect), $completion);
        // Returns the suspension marker when upstream suspended, otherwise Unit once collection
        // completes.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}

/*
 * Wraps a TaggedFlow so that each collection feeds its values through a JsonDecodingFlowCollector,
 * built with the repository, before they reach the downstream collector.
 */
package net.fendevik.core.flagvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final TaggedFlow flow;
    public final DataStoreFlagRepository repository;
    public FilteredFlow(TaggedFlow taggedFlow, DataStoreFlagRepository repository) {
        this.flow = taggedFlow;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect =
                this.flow.collect(new JsonDecodingFlowCollector(flowCollector, this.repository), continuation);
        // If upstream suspends, the COROUTINE_SUSPENDED marker is passed back so the caller
        // suspends too; otherwise collection has finished and Unit is returned.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}

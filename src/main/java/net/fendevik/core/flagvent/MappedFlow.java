/*
 * Wraps a Flow so each collection passes through a PreferencesKeyCollector placed in front of the
 * downstream collector; collect returns COROUTINE_SUSPENDED when upstream suspends and Unit when
 * it completes.
 */
package net.fendevik.core.flagvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow flow;
    public MappedFlow(Flow flow) {
        this.flow = flow;
    }
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(new PreferencesKeyCollector(flowCollector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}

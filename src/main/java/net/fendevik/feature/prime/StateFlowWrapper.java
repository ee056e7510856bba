/*
 * Adapts a mutable state flow into a plain Flow, wrapping the downstream collector before it
 * subscribes. Collection lasts as long as collection of the source does.
 */
package net.fendevik.feature.prime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// Flow that collects the state flow through a CollectorWrapper
public final class StateFlowWrapper implements Flow {
    public final MutableStateFlow source;
    public StateFlowWrapper(MutableStateFlow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = source.collect(new CollectorWrapper(collector), continuation);
        // The suspension marker must pass through unchanged so the coroutine can resume later. Any
        // other result is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}

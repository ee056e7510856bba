/*
 * Wraps a Flow so that each collection routes values through a PreferenceKeyCollector given the
 * stored tag before they reach the downstream collector; FilteredFlow collects from it.
 */
package net.fendevik.core.flagvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TaggedFlow implements Flow {
    public final Flow source;
    public final String tag;

    public TaggedFlow(Flow source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new PreferenceKeyCollector(flowCollector, this.tag), continuation);
        // COROUTINE_SUSPENDED is passed through unchanged so a suspended upstream also suspends
        // the caller.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}

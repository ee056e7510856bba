/*
 * Wraps an upstream flow so that each collect call builds a new StickyHeaderCollector around the
 * downstream collector, the lazy list state and the visibility state, then lets the upstream emit
 * into it. The three values are fixed at construction.
 */
package net.fendevik.feature.menu;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the upstream flow through a {@link StickyHeaderCollector} bound to the list and visibility state. */
public final class DistinctScrollInfoFlow implements Flow {
    public final Flow upstream;
    public final LazyListState listState;
    public final State visibilityState;

    public DistinctScrollInfoFlow(Flow upstream, LazyListState listState, State visibilityState) {
        this.upstream = upstream;
        this.listState = listState;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new StickyHeaderCollector(collector, listState, visibilityState), continuation);
        // Follows the Kotlin suspend convention: it passes the suspension marker back when the
        // upstream suspended, and otherwise reports completion with Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}

/*
 * FlowCollector for Unit values that finishes each emit at once with Unit and never suspends; the
 * bridge emit casts to Unit, so a non-Unit value throws ClassCastException.
 */
package net.fendevik.feature.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DiscardingCollector implements FlowCollector {
    public static final DiscardingCollector instance = new DiscardingCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return emit((Unit) value, (Continuation<? super Unit>) continuation);
    }

    // Ignores every emitted value
    public final Object emit(Unit value, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}

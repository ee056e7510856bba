/*
 * Takes in Integer emissions and keeps none of them; the shared INSTANCE holds no state and only
 * unboxes each value.
 */
package net.fendevik.feature.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class IntEmissionSink implements FlowCollector {
    public static final IntEmissionSink INSTANCE = new IntEmissionSink();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}

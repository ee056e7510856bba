/*
 * FlowCollector that accepts each Boolean emission, unboxes it and returns Unit without acting on
 * it; a non-Boolean value fails with ClassCastException.
 */
package net.fendevik.feature.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanIgnoringCollector implements FlowCollector {
    public static final BooleanIgnoringCollector INSTANCE = new BooleanIgnoringCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((Boolean) value).booleanValue();
        return Unit.INSTANCE;
    }
}

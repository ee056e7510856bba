/*
 * Flow collector that discards every value. emit returns Unit at once without suspending, so a
 * collect using INSTANCE finishes after draining the flow.
 */
package net.fendevik.core.flagvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyListCollector implements FlowCollector {
    public static final EmptyListCollector INSTANCE = new EmptyListCollector();

    // Collects the emitted list without acting on it.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

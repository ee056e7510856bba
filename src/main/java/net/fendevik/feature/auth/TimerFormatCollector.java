/*
 * Writes each emitted countdown value into the countdown view model's state, pairing the raw
 * seconds with their formatted text.
 */
package net.fendevik.feature.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import net.fendevik.core.common.extensions.LongExtensionKt;

public final class TimerFormatCollector implements FlowCollector {

    public final CountdownViewModel viewModel;

    public TimerFormatCollector(CountdownViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Long seconds = (Long) value;
        MutableStateFlow flow = viewModel.getState();

        // Retry until the compare-and-set wins against concurrent updates
        while (true) {
            Object previous = flow.getValue();
            // A null seconds value gives a state with null text and skips formatting; for example,
            // 90 would become a state holding 90 and formatTime(90).
            CountDownState state = new CountDownState(
                    seconds,
                    seconds != null
                            ? LongExtensionKt.formatTime(seconds.longValue())
                            : null
            );

            // Returning from inside the loop ends emit only once the compare-and-set succeeds; a
            // lost race rebuilds the same state and tries again.
            if (flow.compareAndSet(previous, state)) return Unit.INSTANCE;
        }
    }
}

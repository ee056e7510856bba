/*
 * Applies each ResendOtpState emitted to the pre-auth view model's UI state. The state is mapped
 * to a timer state and copied into the current PreAuthState, which keeps isNewLogo and
 * isNoonMinutesEnabled.
 */
package net.fendevik.feature.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateCollector implements FlowCollector {

    public final PreAuthViewModel viewModel;

    public StateUpdateCollector(PreAuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ResendOtpState state = (ResendOtpState) value;
        MutableStateFlow flow = viewModel.getUiState();

        // Retry until the compare-and-set wins against concurrent updates
        while (true) {
            Object previous = flow.getValue();

            // The copy is built from the value just read, so after a lost race it is rebuilt from
            // the newer state instead of overwriting another writer's change; the second and third
            // arguments reset to false and null.
            if (flow.compareAndSet(
                    previous,
                    ((PreAuthState) previous).copy(
                            TimerStateMapperKt.toTimerState(state),
                            false,
                            null,
                            ((PreAuthState) previous).isNewLogo(),
                            ((PreAuthState) previous).isNoonMinutesEnabled()
                    )
            )) {
                break;
            }
        }

        return Unit.INSTANCE;
    }
}

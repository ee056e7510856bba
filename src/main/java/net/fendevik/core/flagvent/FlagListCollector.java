/*
 * Receives each new flag list from a flow and pushes it into FeatureFlagsViewModel. The full list
 * is stored in allFlags first, since both branches read it: with search text or a filter set,
 * applyFilters rebuilds the visible state; otherwise the state is replaced with the whole list.
 */
package net.fendevik.core.flagvent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagListCollector implements FlowCollector {
    public final FeatureFlagsViewModel viewModel;
    public FlagListCollector(FeatureFlagsViewModel featureFlagsViewModel) {
        this.viewModel = featureFlagsViewModel;
    }
    @Override
    public final Object emit(Object emitted, Continuation continuation) {
        List list = (List) emitted;
        FeatureFlagsViewModel featureFlagsViewModel = this.viewModel;
        featureFlagsViewModel.allFlags = list;
        // With an active search or filter, re-filter; otherwise show every flag.
        if (((FeatureFlagsState) featureFlagsViewModel.state.getValue()).searchText.length() > 0 || ((FeatureFlagsState) this.viewModel.state.getValue()).filter != null) {
            this.viewModel.applyFilters();
        } else {
            FeatureFlagsViewModel owner = this.viewModel;
            while (true) {
                MutableStateFlow mutableStateFlow = owner.mutableState;
                Object value = mutableStateFlow.getValue();
                // Loops on compareAndSet so an update made between reading and writing the state
                // is not lost; the copy is rebuilt from the latest value on each attempt.
                if (mutableStateFlow.compareAndSet(value, FeatureFlagsState.copy((FeatureFlagsState) value, owner.allFlags, null, null, null, 28))) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}

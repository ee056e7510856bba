/*
 * Stores emitted lists in the home view model state. Each emission reads currentState, copies it
 * with the new list in one position, and passes the copy to updateState.
 */
package net.fendevik.feature.home;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RestaurantsListCollector implements FlowCollector {
    public final HomeViewModel2 viewModel;

    public RestaurantsListCollector(HomeViewModel2 homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        HomeViewModel2 homeViewModel = this.viewModel;
        // the two trailing masks mark which fields keep their current values
        homeViewModel.updateState.invoke(HomeScreenState.copyWith((HomeScreenState) homeViewModel.currentState.invoke(), null, null, false, false, false, false, false, false, null, list, null, null, null, null, null, false, null, null, 0, 0, false, false, false, 0, 0, 0, 0, null, 0, false, false, false, null, false, null, null, false, null, null, null, false, null, -8210, 4194303));
        return Unit.INSTANCE;
    }
}

package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class HomeStateUpdateLambda2(val viewModel: CategoryRestaurantsListViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Clears any earlier error and marks restaurants as loading, so the old list isn't treated
        // as loaded.
        viewModel.uiStateFlow.update { 
            it.copy(
                error = null,
                isRestaurantsLoading = true,
                restaurantsListLoaded = false
            ) 
        }
    }
}

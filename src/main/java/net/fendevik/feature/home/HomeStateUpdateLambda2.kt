/*
 * Puts the view model's UI state into a fresh loading state: it clears the error, marks
 * restaurants as loading and as not yet loaded, and leaves every other field as it was. The
 * collector is not used.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HomeStateUpdateLambda2(val viewModel: RestaurantsListViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.uiStateFlow.update { 
            it.copy(
                error = null,
                isRestaurantsLoading = true,
                restaurantsListLoaded = false
            ) 
        }
    }
}

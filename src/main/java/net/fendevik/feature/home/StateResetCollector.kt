/*
 * Resets the list screen's UI state for a new load: it clears the error and marks restaurants as
 * loading and not yet loaded, keeping the other fields through copy.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.update

internal class StateResetCollector(private val viewModel: RestaurantsListViewModel) {
    suspend fun reset() {
        viewModel.uiStateFlow.update { current ->
            current.copy(
                error = null,
                isRestaurantsLoading = true,
                restaurantsListLoaded = false
            )
        }
    }
}

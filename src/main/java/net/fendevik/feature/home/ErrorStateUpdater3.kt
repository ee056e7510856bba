/*
 * Stores the given error, or null, in the home UI state, and in the same atomic update sets both
 * the loading and loaded flags to false.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class ErrorStateUpdater3(
    private val viewModel: HomeViewModel4
    ) {
    suspend operator fun invoke(error: FendevikError?) {
        viewModel.uiStateFlow.update {
            it.copy(
                error = error,
                isRestaurantsLoading = false,
                restaurantsListLoaded = false
            )
        }
    }
}

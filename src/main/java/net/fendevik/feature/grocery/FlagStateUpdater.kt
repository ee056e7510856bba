/*
 * Writes the age-confirmation flag into the shared UI state and drops the previous state that
 * getAndUpdate returns.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.getAndUpdate

class FlagStateUpdater(private val viewModel: MenuItemDetailsViewModel) {
    suspend operator fun invoke(it: Boolean) {
        viewModel.uiState.getAndUpdate { state ->
            state.copy(isAgeConfirmed = it)
        }.let { }
    }
}

/*
 * Writes the given error into the view model's UI state, keeping every other field of the state.
 */
package net.fendevik.feature.reels

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class ErrorStateUpdater(private val viewModel: ReelsViewModel) {
    suspend fun update(error: FendevikError) {
        viewModel.uiState.update { state ->
            state.copy(error = error)
        }
    }
}

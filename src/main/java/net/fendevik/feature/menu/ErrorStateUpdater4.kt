/*
 * Marks a failure in the menu view model's UI state by clearing the loading flag and storing the
 * error in a single state update.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class ErrorStateUpdater(private val stateHolder: MenuViewModel) {
    suspend operator fun invoke(error: FendevikError) {
        stateHolder.uiState.update {
            it.copy(
                isLoading = false,
                error = error
            )
        }
    }
}

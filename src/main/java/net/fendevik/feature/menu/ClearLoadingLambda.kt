/*
 * Turns off the menu screen's loading flag and leaves every other UI state field as it was.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ClearLoadingLambda(
    val viewModel: MenuViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        viewModel._uiState.update { it.copy(isLoading = false) }
    }
}

/*
 * Puts the menu screen into an error state when called as a suspend function object, and does
 * nothing with the collector it receives.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class ClearErrorLambda(
    val viewModel: MenuViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        currentError: FendevikError,
    ) {
        // A single update ends loading, stores the given error and drops storeMenu, so no stale
        // menu stays visible next to the error.
        viewModel._uiState.update { state ->
            state.copy(
                isLoading = false,
                menuListError = currentError,
                storeMenu = null,
            )
        }
    }
}

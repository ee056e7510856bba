/*
 * Marks the menu view model's UI state as loading by copying it with isLoading = true; the
 * collector argument is ignored.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ResetStateSuspendLambda(
    private val store: MenuViewModel
) : suspend (FlowCollector<Nothing>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Nothing>) {
        store._uiState.update {
            it.copy(isLoading = true)
        }
    }
}

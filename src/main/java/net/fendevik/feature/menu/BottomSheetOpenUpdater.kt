/*
 * Suspend function object that sets isLoading to true in the view model's uiState and never emits
 * to its collector.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BottomSheetOpenUpdater(private val store: MenuViewModel) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        store.uiState.update {
            it.copy(isLoading = true)
        }
    }
}

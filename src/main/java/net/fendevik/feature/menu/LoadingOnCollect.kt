/*
 * When invoked, sets isLoading to true in the view model's menuState and emits nothing to the
 * collector.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadingOnCollect(
    private val viewModel: MenuItemDetailsSheetViewModel,
) : suspend (FlowCollector<MenuMessage>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MenuMessage>) {
        viewModel.menuState.update { it.copy(isLoading = true) }
    }
}

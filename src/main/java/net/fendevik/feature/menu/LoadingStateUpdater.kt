package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Only sets isAddToCartLoading to true; the collector is never written to.
 */
class LoadingStateUpdater(private val viewModel: MenuItemDetailsSheetViewModel) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        viewModel.menuState.update {
            it.copy(
                isAddToCartLoading = true
            )
        }
    }
}

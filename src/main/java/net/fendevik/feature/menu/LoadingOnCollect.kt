package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadingOnCollect(
    private val viewModel: MenuViewModel2,
) {
    /**
     * It sets isLoading to true in menuState and emits nothing to the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<VariantResponse?>) {
        viewModel.menuState.update { it.copy(isLoading = true) }
    }
}

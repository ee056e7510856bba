package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Only sets isNavigateOnBack to true; the collector is never written to.
 */
class LoadingStateUpdater(private val viewModel: MenuViewModel2) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        viewModel.menuState.update {
            it.copy(
                isNavigateOnBack = true
            )
        }
    }
}

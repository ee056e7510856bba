/*
 * Runs the tabs repository's search flow on its IO dispatcher, sends any error to FlowErrorHandler
 * and drops every emitted value.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError

internal class CatchErrorFlowLauncher(private val viewModel: VerticalTabAnalyticsHandler) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends the caller until the flow completes or fails.
        viewModel.verticalHomeTabsRepository.searchTabs()
            .flowOn(viewModel.verticalHomeTabsRepository.ioDispatcher)
            .catchError { FlowErrorHandler()(this, it) }
            .collect { }
    }
}

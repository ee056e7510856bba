/*
 * Copies each user value from the local user flow into the view model's shared state. collect
 * suspends until the flow completes or is cancelled.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.collectLatest

internal class UserFlowCollector(private val viewModel: MenuViewModel) {

    suspend fun collect(){
        viewModel.localUserSource
            .user
            .collectLatest {
                viewModel.sharedState.value = it
            }
    }
}

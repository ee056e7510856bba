/*
 * Suspend callback that sets isLoading to false in its owner's uiState and ignores the collector
 * it receives.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MenuStateResetLambda(
    private val owner: MenuViewModel
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        owner.uiState.update { state ->
            state.copy(isLoading = false)
        }
    }
}

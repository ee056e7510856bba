/*
 * Puts the home view model into its error state. It copies the current state with the given error,
 * turns loading off and clears content so the screen shows only the error.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class ErrorStateUpdater4(
    private val viewModel: HomeViewModel2,
) {
    suspend operator fun FlowCollector<*>.invoke(error: FendevikError) {
        viewModel.setState(
            viewModel.getState().copy(error = error, isLoading = false, content = null)
        )
    }
}

/*
 * Flow hook that sets isLoading in the login view model's UI state; other fields and the collector
 * are left untouched.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

internal class SetLoadingStateLambda(private val viewModel: BaseLoginViewModel) {
    suspend operator fun invoke(it: FlowCollector<*>) {
        viewModel.uiState.updateAndGet { state ->
            state.copy(isLoading = true)
        }
    }
}

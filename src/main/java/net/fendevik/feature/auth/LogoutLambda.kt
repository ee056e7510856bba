/*
 * Error handler for a login flow: it clears the user, stops loading and stores the error in the UI
 * state, then logs out.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet
import net.fendevik.core.common.data.FendevikError

internal class LogoutLambda(private val viewModel: BaseLoginViewModel) {
    suspend operator fun invoke(
        it: FlowCollector<*>,
        error: FendevikError
    ) {
        viewModel.uiState.updateAndGet { state -> state.copy(user = null, isLoading = false, error = error) }
        // Runs after the state update.
        viewModel.userRepository.logout()
    }
}

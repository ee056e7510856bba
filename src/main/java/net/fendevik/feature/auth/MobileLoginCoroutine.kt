/*
 * Requests an OTP resend for the view model's username and feeds the result into the login state,
 * with errors going to ErrorStateUpdater and values to ToggleStateCollector.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

internal class MobileLoginCoroutine(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke() {
        // flowOn moves only the repository flow onto the IO dispatcher; onStart, error handling
        // and collection stay in the caller's coroutine.
        viewModel.loginRepository2.resendOtpFlow(viewModel.username)
            .flowOn(viewModel.loginRepository2.ioDispatcher)
            .onStart {
                MobileLoginOnStart(viewModel).invoke(this)
            }
            .catchError { ErrorStateUpdater(viewModel).invoke(this, it) }
            .collect(ToggleStateCollector(viewModel))
    }
}

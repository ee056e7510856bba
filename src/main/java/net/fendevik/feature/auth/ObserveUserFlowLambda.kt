/*
 * Sends a registration OTP for the view model's userId on ioDispatcher and collects the result
 * with LoginFlagCollector; SetVerifyLoadingLambda runs before the request and SetVerifyErrorLambda
 * receives any failure.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

internal class ObserveUserFlowLambda(
    private val viewModel: VerifyPhoneNumberViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.registerRepository.sendRegisterOtp(viewModel.userId)
            .flowOn(viewModel.registerRepository.ioDispatcher)
            .onStart { SetVerifyLoadingLambda(viewModel)(this) }
            .catchError { SetVerifyErrorLambda(viewModel)(this, it) }
            .collect(LoginFlagCollector(viewModel))
    }
}

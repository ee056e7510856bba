/*
 * Suspend function object that writes a FendevikError into VerifyPhoneNumberViewModel's uiState2,
 * turning verify loading off and clearing any verification result.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

internal class ErrorFlowUpdater(
    private val viewModel: VerifyPhoneNumberViewModel
) : suspend (FendevikError) -> Unit {
    override suspend operator fun invoke(error: FendevikError) {
        // update applies the copy atomically against the current state.
        viewModel.uiState2.update {
            it.copy(
                isVerified = null,
                error = error,
                verifyLoading = false
            )
        }
    }
}

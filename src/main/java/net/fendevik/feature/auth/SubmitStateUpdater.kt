/*
 * Starts verification in VerifyPhoneNumberViewModel's uiState2: turns verify loading on and clears
 * any previous result and error.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.update

internal class SubmitStateUpdater(private val viewModel: VerifyPhoneNumberViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.uiState2.update {
            it.copy(
                isVerified = null,
                error = null,
                verifyLoading = true
            )
        }
    }
}

/*
 * Collects RememberMeState emissions into ResetPasswordOtpViewModel state, copying isRemembered
 * into isOtpSent.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class OtpSentCollector(
    private val viewModel: ResetPasswordOtpViewModel
) : FlowCollector<RememberMeState> {
    override suspend fun emit(value: RememberMeState) {
        // Builds a fresh state on each emission, so error returns to null and isLoading returns to
        // false.
        viewModel.state.update {
            ResetPasswordOtpState(
                isOtpSent = value.isRemembered
            )
        }
    }
}

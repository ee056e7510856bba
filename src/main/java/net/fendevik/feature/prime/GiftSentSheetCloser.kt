/*
 * Closes the gift-sent sheet three seconds after a payment web view result, then navigates back
 * only when the payment succeeded.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.delay

import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction

internal class GiftSentSheetCloser(
    private val onUpdate: (ToggleGiftSentSheetVisibility) -> Unit,
    private val result: PaymentWebViewResult,
    private val onNavigate: (PrimeGiftNavigationAction) -> Unit,
) {
    suspend fun handle() {
        // This suspends, so cancelling the coroutine during the wait skips both the close and the
        // navigation.
        delay(3000L)
        onUpdate(ToggleGiftSentSheetVisibility(false, false))
        if (result == PaymentWebViewResult.PaymentSucceeded) {
            onNavigate(PrimeGiftNavigationAction.NavigateBack)
        }
    }
}

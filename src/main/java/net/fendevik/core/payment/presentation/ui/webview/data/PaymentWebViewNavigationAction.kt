/*
 * Sealed set of navigation events from the payment web view; NavigateBack may carry a payment
 * result.
 */
package net.fendevik.core.payment.presentation.ui.webview.data

import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult

sealed class PaymentWebViewNavigationAction {
    data class NavigateBack(
        val result: PaymentWebViewResult? = null
    ) : PaymentWebViewNavigationAction()
}

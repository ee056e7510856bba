/*
 * Lists two payment navigation requests: going back, or opening a web view for a URL.
 */
package net.fendevik.core.payment.presentation.ui.data

sealed class PaymentNavigationAction {
    data object NavigateBack : PaymentNavigationAction()
    data class NavigateToPaymentWebView(
        val title: String = "",
        val url: String, val isAddingCard: Boolean
    ) : PaymentNavigationAction()

}

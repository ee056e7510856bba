package net.fendevik.feature.prime.presentation.ui.primegift.data

/**
 * Being sealed, a `when` over these actions must cover all three cases, with no else branch.
 */
sealed class PrimeGiftNavigationAction {
    data object NavigateBack : PrimeGiftNavigationAction()
    data class NavigateToRetrieveContact(val orderId: String? = null) :
        PrimeGiftNavigationAction()

    /**
     * Navigate to payment in-app WebView.
     *
     * @param url The payment URL to load
     */
    data class NavigateToPaymentWebView(
        val title: String = "",
        val url: String,
        val isAddingCard: Boolean = false,
    ) : PrimeGiftNavigationAction()
}

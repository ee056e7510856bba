/*
 * When the add-card step has succeeded, opens the payment web view at the card's redirect URL with
 * isAddingCard set, then sends ClearPendingAddCardEvent.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction

internal class AddCardResultNavigationLambda(
    private val state: PaymentState,
    private val onEvent: (PaymentVisibilityEvent) -> Unit,
    private val onNavigate: (PaymentNavigationAction) -> Unit,
    private val title: String
) {
    suspend operator fun invoke() {
        if (state.isAddCardSuccessful) {
            state.addCard?.redirectUrl?.let { redirectUrl ->
                onNavigate(
                    PaymentNavigationAction
                        .NavigateToPaymentWebView(
                            title = title,
                            url = redirectUrl,
                            isAddingCard = true
                        )
                )
            }
            // Sent whenever the add succeeded, even when addCard or its redirectUrl is null and no
            // navigation happened.
            onEvent(ClearPendingAddCardEvent)
        }
    }
}

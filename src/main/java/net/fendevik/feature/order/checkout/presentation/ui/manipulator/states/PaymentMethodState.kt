package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.UiPaymentCard

/**
 * Defaults to an empty card list rather than null, so callers can iterate directly.
 */
data class PaymentMethodState(
    val allCards: List<UiPaymentCard> = emptyList(),
    val error: String? = null,
    val isLoading: Boolean = false
)

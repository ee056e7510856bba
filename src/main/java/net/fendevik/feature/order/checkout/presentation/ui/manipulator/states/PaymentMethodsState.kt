package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.UiPaymentCards

/**
 * Each instance gets its own ArrayList by default, exposed as a read-only List.
 */
data class PaymentMethodsState(
    val paymentMethodsList: List<UiPaymentCards> = ArrayList(),
    val error: String? = null,
    val isLoading: Boolean = false
)

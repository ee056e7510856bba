/*
 * Holds the payment methods, error text and a loading flag; each instance built with the default
 * gets its own new empty ArrayList.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.UiPaymentMethod

data class PaymentMethodsState(
    val paymentMethods: List<UiPaymentMethod> = ArrayList(),
    val error: String? = null,
    val loading: Boolean = false
)

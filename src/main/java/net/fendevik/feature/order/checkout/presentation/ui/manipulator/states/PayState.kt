/*
 * Holds a payment request's response, its error text, a separate SPayError in samsungPayError and
 * a loading flag, all defaulting to null or false.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.SPayError
import net.fendevik.feature.order.checkout.presentation.model.UiPayResponse

data class PayState(
    val payResponse: UiPayResponse? = null,
    val error: String? = null,
    val samsungPayError: SPayError? = null,
    val isLoading: Boolean = false
)

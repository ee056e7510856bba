/*
 * Holds a list of UiMadaCard entries, an error string in isThrowable and a loading flag; the list
 * defaults to empty, not null.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard

data class PaymentMethodState(
    val response: List<UiMadaCard> = emptyList(),
    val isThrowable: String? = null,
    val isLoading: Boolean = false
)

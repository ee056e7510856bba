/*
 * Holds an add-card request's loading flag, success flag, redirect URL and error text as read-only
 * values.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

data class AddCardState(
    val isLoading: Boolean = false,
    val isSuccessful: Boolean = false,
    val redirectUrl: String? = null,
    val error: String? = null
)

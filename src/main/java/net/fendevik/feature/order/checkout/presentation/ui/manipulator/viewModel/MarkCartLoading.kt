/*
 * Puts the cart summary into a fresh loading state, discarding whatever summary or error it held.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

internal fun CheckoutViewModel.markCartLoading() {
    cartSummaryState.value = CartSummaryState(isLoading = true)
}

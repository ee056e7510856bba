/*
 * Resets the cart summary state to a new object with shouldPlaceOrder set to false and all
 * remaining fields defaulted.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

fun CheckoutViewModel.customerLocationCartSummary4(){
    cartSummaryState.value = CartSummaryState(
        shouldPlaceOrder = false,
    )
}

/*
 * Assigns a brand-new cart summary state whose shouldPlaceOrder is false, so any earlier values in
 * that state are dropped.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

fun CheckoutViewModel.customerLocationCartSummary5(){
    cartSummaryState.value = CartSummaryState(
        shouldPlaceOrder = false,
    )
}

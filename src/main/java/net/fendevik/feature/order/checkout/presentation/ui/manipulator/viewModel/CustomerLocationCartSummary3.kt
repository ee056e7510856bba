/*
 * Overwrites the whole cart summary state with a new instance where shouldPlaceOrder is false,
 * leaving every other field at its default.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

fun CheckoutViewModel.customerLocationCartSummary3(){
    cartSummaryState.value = CartSummaryState(
        shouldPlaceOrder = false,
    )
}

/*
 * Replaces the cart summary state with a fresh one whose shouldPlaceOrder flag is true; other
 * fields take their defaults.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

fun CheckoutViewModel.customerLocationCartSummary2(){
    cartSummaryState.value = CartSummaryState(
        shouldPlaceOrder = true,
    )
}

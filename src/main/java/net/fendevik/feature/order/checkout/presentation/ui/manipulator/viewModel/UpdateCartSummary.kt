package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.cart.presentation.model.UICartItem
import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryResponse
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

private suspend fun CheckoutViewModel.updateCartSummary(
    updateCartSummaryResponse: UiCartSummaryResponse,
    updateCartSet: Set<UICartItem>,
    checkEmpty: Boolean,
    cartOffers: UICartOffers,
) {
    cartSummaryState.value = CartSummaryState(
        cartData = updateCartSummaryResponse,
        cartHasItems = updateCartSet,
        cartIsEmpty = checkEmpty && updateCartSet.isEmpty(),
        isInsufficientCartAmount = cartOffers is UICartOffers.MinimumOrderNotReached,
    )
}

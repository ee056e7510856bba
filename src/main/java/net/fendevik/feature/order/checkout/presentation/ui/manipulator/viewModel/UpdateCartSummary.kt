/*
 * Publishes a new cart summary state from a server response. It works out which items went
 * missing, whether the order may be placed, and whether the minimum order is unmet.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryResponse
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

internal fun CheckoutViewModel.updateCartSummary(
    updateCartSummaryResponse: UiCartSummaryResponse,
    updateCartSet: Set<String>,
    checkEmpty: Boolean,
    cartOffers: UICartOffers?,
) {
    // shouldPlaceOrder needs checkEmpty and an empty raw set. Ids that aren't numeric are dropped
    // from missingItemIds, so a set of {"abc"} gives null missing ids yet still blocks placing.
    cartSummaryState.value = CartSummaryState(
        cartSummaryResponse = updateCartSummaryResponse,
        // The ids of the items the server dropped or marked unavailable; none gives null.
        missingItemIds = updateCartSet.mapNotNull { it.toLongOrNull() }.toMutableSet().takeIf { it.isNotEmpty() },
        shouldPlaceOrder = checkEmpty && updateCartSet.isEmpty(),
        minimumOrderNotReached = cartOffers is UICartOffers.MinimumOrderNotReached,
    )
}

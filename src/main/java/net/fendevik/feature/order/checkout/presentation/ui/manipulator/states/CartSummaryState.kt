/*
 * Holds the cart summary response, error text, a loading flag for the summary and a separate
 * loading flag for the address.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryResponse

data class CartSummaryState(
    val cartSummaryResponse: UiCartSummaryResponse? = null,

    val error: String? = null,
    val isLoading: Boolean = false,
    var missingItemIds: MutableSet<Long>? = null,
    var shouldPlaceOrder: Boolean? = null,
    var minimumOrderNotReached: Boolean? = null,
    val isAddressLoading: Boolean = false,
)

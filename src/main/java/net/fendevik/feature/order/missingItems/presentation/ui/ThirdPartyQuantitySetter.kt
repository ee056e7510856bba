/*
 * Writes a new missing quantity onto the matching third-party order in the view model's pending
 * items, changing that entry in place.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

internal class ThirdPartyQuantitySetter(
    private val viewModel: MissingItemViewModel,
    private val thirdPartyOrder: UiThirdPartyOrderDetails
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        val cartItem = viewModel.pendingItems.value.find { it == thirdPartyOrder }
        // If the order isn't pending, find returns null and the quantity is dropped.
        cartItem?.missingItemQuantity = quantity
    }
}

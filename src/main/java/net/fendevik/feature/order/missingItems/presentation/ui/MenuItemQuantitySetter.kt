/*
 * Writes a new missing quantity onto the matching menu item in the view model's missing items,
 * changing that entry in place.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail

internal class MenuItemQuantitySetter(
    private val viewModel: MissingItemViewModel,
    private val menuItem: UiMenuItemDetail
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        val cartItem = viewModel.missingItems.value.find { it == menuItem }
        // If the item isn't marked missing, find returns null and the quantity is dropped.
        cartItem?.missingItemQuantity = quantity
    }
}

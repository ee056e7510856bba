/*
 * Reports whether the given menu item is in the view model's missing items, so the UI can show it
 * as checked.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail

internal class MenuItemContainsCheck(
    private val viewModel: MissingItemViewModel,
    private val menuItem: UiMenuItemDetail
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Membership uses the item's equality, so an equal but distinct instance also counts.
        return viewModel.missingItems.value.contains(menuItem)
    }
}

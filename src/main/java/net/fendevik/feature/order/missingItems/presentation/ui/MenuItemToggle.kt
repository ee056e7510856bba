/*
 * Flips a menu item's membership in the view model's missing items, removing it if present and
 * adding it otherwise.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail

internal class MenuItemToggle(
    private val viewModel: MissingItemViewModel,
    private val menuItem: UiMenuItemDetail
) : () -> Unit {
    override fun invoke() {
        val isSelected = viewModel.missingItems.value.contains(menuItem)
        // The result of minus or plus is assigned back as a new collection instead of editing the
        // current one in place, so two toggles give back an equal set.
        viewModel.missingItems.value = if (isSelected) {
            viewModel.missingItems.value.minus(menuItem)
        } else {
            viewModel.missingItems.value.plus(menuItem)
        }
    }
}

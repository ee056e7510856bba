/*
 * Writes a new missing count onto the matching combo item in the view model's selection, changing
 * that entry in place.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem

internal class ComboCountSetter(
    private val viewModel: MissingItemViewModel,
    private val comboItem: UiComboItem
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val cartItem = viewModel.selectedMissingItems.value.find { it == comboItem }
        // If the item is not selected, find returns null and the count is dropped.
        cartItem?.missingItemCount = count
    }
}

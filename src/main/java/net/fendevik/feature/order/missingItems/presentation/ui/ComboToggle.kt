/*
 * Flips a combo item's membership in the view model's selection, removing it if present and adding
 * it otherwise.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem

internal class ComboToggle(
    private val viewModel: MissingItemViewModel,
    private val comboItem: UiComboItem
) : () -> Unit {
    override fun invoke() {
        val isSelected = viewModel.selectedMissingItems.value.contains(comboItem)
        // The result of minus or plus is assigned back as a new collection instead of editing the
        // current one in place. For example, toggling an unselected item twice gives back an equal
        // selection.
        viewModel.selectedMissingItems.value = if (isSelected) {
            viewModel.selectedMissingItems.value.minus(comboItem)
        } else {
            viewModel.selectedMissingItems.value.plus(comboItem)
        }
    }
}

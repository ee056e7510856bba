/*
 * Reports whether the given combo item is in the view model's selected missing items, so the UI
 * can show it as checked.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem

internal class ComboContainsCheck(
    private val viewModel: MissingItemViewModel,
    private val comboItem: UiComboItem
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Membership uses the item's equality, so an equal but distinct instance also counts.
        return viewModel.selectedMissingItems.value.contains(comboItem)
    }
}

/*
 * Flips a third-party order's membership in the view model's pending items, removing it if present
 * and adding it otherwise.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

internal class ThirdPartyToggle(
    private val viewModel: MissingItemViewModel,
    private val thirdPartyOrder: UiThirdPartyOrderDetails
) : () -> Unit {
    override fun invoke() {
        val isSelected = viewModel.pendingItems.value.contains(thirdPartyOrder)
        // The result of minus or plus is assigned back as a new collection instead of editing the
        // current one in place. For example, toggling an absent order twice gives back an equal
        // set.
        viewModel.pendingItems.value = if (isSelected) {
            viewModel.pendingItems.value.minus(thirdPartyOrder)
        } else {
            viewModel.pendingItems.value.plus(thirdPartyOrder)
        }
    }
}

/*
 * Reports whether the given third-party order is in the view model's pending items, so the UI can
 * show it as checked.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

internal class ThirdPartyContainsCheck(
    private val viewModel: MissingItemViewModel,
    private val thirdPartyOrder: UiThirdPartyOrderDetails
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Membership uses the order's equality, so an equal but distinct instance also counts.
        return viewModel.pendingItems.value.contains(thirdPartyOrder)
    }
}

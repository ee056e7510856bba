/*
 * Asks the repository, in one call, to set the status MISSING on the cart items named by the given
 * ids.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem

internal suspend fun CartViewModel.updateItemStatus(items: List<String>) {
    repository.updateCartItemsStatus(
        ids = items,
        newStatus = "MISSING"
    )
}

/*
 * Removes a cart item through the repository, passing the item's position as the id to remove.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem

internal suspend fun CartViewModel.removeCartItem(item: UiCartItem) {
    val position = item.position
    repository.removeCartItem(
        id = position
    )
}

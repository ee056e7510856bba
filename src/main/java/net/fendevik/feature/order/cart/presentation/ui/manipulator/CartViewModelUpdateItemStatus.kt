package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem

internal suspend fun CartViewModel.updateItemStatus(items: List<UiCartItem>) {
    // All given items get the same fixed status string, MISSING.
    repository.updateCartItemsStatus(
        items = items,
        status = "MISSING"
    )
}

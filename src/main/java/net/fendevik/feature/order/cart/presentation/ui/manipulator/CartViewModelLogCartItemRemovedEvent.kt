/*
 * Sends a single analytics event recording that a menu item was removed from the cart, built only
 * from the four values the caller passes in.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal suspend fun CartViewModel.logCartItemRemovedEvent(
    // itemId, restaurantId, branchId, itemName
    itemId: String,
    restaurantId: Int,
    branchId: Int,
    itemName: String,
) {
    // Each map key matches its argument name, and the restaurant and branch ids stay Int values
    // rather than being turned into strings before tracking.
    analytics.trackEvent(
        Event(
            /* key = */ EventKey.MENU_ITEM_REMOVED,
            /* params = */
            mapOf(
                "itemId" to itemId,
                "restaurantId" to restaurantId,
                "branchId" to branchId,
                "itemName" to itemName,
            )
        )
    )
}

/*
 * Records that a comment was added to the order, and the event carries the restaurant, the branch
 * and the full comment text.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import java.util.HashMap

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal suspend fun CartViewModel.logCommentAddedEvent(
    restaurantId: Int,
    branchId: Int,
    comment: String
) {
    // A HashMap of Any values is used so the Int ids and the String comment can share one map
    // under fixed keys.
    val params = HashMap<String, Any>().apply {
        this["restaurantId"] = restaurantId
        this["branchId"] = branchId
        this["comment"] = comment
    }
    analytics.trackEvent(
        Event(
            name = EventKey.COMMENT_ADDED,
            params = params
        )
    )
}

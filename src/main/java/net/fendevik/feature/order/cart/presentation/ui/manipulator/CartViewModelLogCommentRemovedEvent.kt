/*
 * Records that the order comment was removed, and the event is tagged with its restaurant and
 * branch.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import java.util.HashMap

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal suspend fun CartViewModel.logCommentRemovedEvent(
    restaurantId: Int,
    branchId: Int,
) {
    val params = HashMap<String, Any>().apply {
        this["restaurantId"] = restaurantId
        this["branchId"] = branchId
        // The comment key is still sent, with an empty value, so this event has the same three
        // keys as the comment-added event.
        this["comment"] = ""
    }
    analytics.trackEvent(
        Event(
            name = EventKey.COMMENT_REMOVED,
            params = params
        )
    )
}

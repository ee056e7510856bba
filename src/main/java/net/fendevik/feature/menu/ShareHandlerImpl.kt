/*
 * Builds and shares deep links for a restaurant or for a single menu item. Each method describes
 * the content, attaches control parameters and asks DeepLinkUtils to generate a link. On success
 * it opens a share of that link under the event's title, and failures go to the event's onError.
 * The two methods run the same three steps and differ only in the identifier, the feature name and
 * the parameters.
 */
package net.fendevik.feature.menu

import net.fendevik.core.common.deeplink.DeepLinkUtils

class ShareHandlerImpl : MenuNavigationEvent {
    override fun shareRestaurant(event: ShareButtonClicked) {
        // The identifier joins the path and id, so restaurant 42 gives "shareRestaurant/42".
        val content = DeepLinkUtils.createContent(
            identifier = "shareRestaurant/${event.restaurantId}",
            title = event.title,
            description = event.description,
            image = event.logo
        )

        // restaurantId is turned into text here, while shareMenuItem passes its ids as they are;
        // partner_type is "1" in both methods.
        val properties = DeepLinkUtils.createLinkProperties(
            feature = "Share Restaurant",
            controlParameters = mapOf(
                "restaurant_id" to event.restaurantId.toString(),
                "partner_type" to "1",
                "type" to "Share Restaurant"
            )
        )

        // The share runs only after a link is generated; a failed generation shares nothing.
        DeepLinkUtils.generateShareLink(
            context = event.context,
            branchUniversalObject = content,
            linkProperties = properties,
            onSuccess = { link ->
                DeepLinkUtils.shareLink(
                    context = event.context,
                    url = link,
                    title = event.title
                )
            },
            onError = event.onError
        )
    }

    override fun shareMenuItem(event: MenuItemShareRequest) {
        // Both ids go into the identifier: restaurant 42 and item 7 give "shareMenuItem/42/7".
        val content = DeepLinkUtils.createContent(
            identifier = "shareMenuItem/${event.restaurantId}/${event.menuItemId}",
            title = event.title,
            description = event.description,
            image = event.menuItemImage
        )

        // Compared with the restaurant share, this adds item_id alongside restaurant_id.
        val properties = DeepLinkUtils.createLinkProperties(
            feature = "Share Menu Item",
            controlParameters = mapOf(
                "restaurant_id" to event.restaurantId,
                "partner_type" to "1",
                "item_id" to event.menuItemId,
                "type" to "Share Menu Item"
            )
        )

        DeepLinkUtils.generateShareLink(
            context = event.context,
            branchUniversalObject = content,
            linkProperties = properties,
            onSuccess = { link ->
                DeepLinkUtils.shareLink(
                    context = event.context,
                    url = link,
                    title = event.title
                )
            },
            onError = event.onError
        )
    }
}

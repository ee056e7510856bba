package net.fendevik.feature.menu

import net.fendevik.core.common.deeplink.DeepLinkUtils

class ShareHandlerImpl : MenuNavigationEvent {
    /**
     * The link is built asynchronously. The share sheet opens only in onLinkCreated, and any
     * failure goes to event.onError.
     */
    override fun shareRestaurant(event: ShareButtonClicked.RestaurantShareClicked) {
        val content = DeepLinkUtils.createContent(
            uri = "shareRestaurant/${event.restaurantId}",
            title = event.title,
            description = event.description,
            imageUrl = event.logo
        )

        // partner_type is the fixed value "1" for both share kinds.
        val properties = DeepLinkUtils.createLinkProperties(
            channel = "Share Restaurant",
            contentData = mapOf(
                "restaurant_id" to event.restaurantId.toString(),
                "partner_type" to "1",
                "type" to "Share Restaurant"
            )
        )

        DeepLinkUtils.generateShareLink(
            context = event.context,
            universalObject = content,
            linkProperties = properties,
            onLinkCreated = { link ->
                DeepLinkUtils.shareLink(
                    context = event.context,
                    shareLink = link,
                    shareText = event.title
                )
            },
            onError = event.onError
        )
    }

    override fun shareMenuItem(event: ShareButtonClicked.MenuItemShareClicked) {
        val content = DeepLinkUtils.createContent(
            uri = "shareMenuItem/${event.restaurantId}${event.menuItemId}",
            title = event.title,
            description = event.description,
            imageUrl = event.menuItemImage
        )

        val properties = DeepLinkUtils.createLinkProperties(
            channel = "Share Menu Item",
            contentData = mapOf(
                "restaurant_id" to event.restaurantId,
                "partner_type" to "1",
                "item_id" to event.menuItemId,
                "type" to "Share Menu Item"
            )
        )

        DeepLinkUtils.generateShareLink(
            context = event.context,
            universalObject = content,
            linkProperties = properties,
            onLinkCreated = { link ->
                DeepLinkUtils.shareLink(
                    context = event.context,
                    shareLink = link,
                    shareText = event.title
                )
            },
            onError = event.onError
        )
    }
}

/*
 * Builds and shares deep links for a restaurant or a menu item. Each share method first describes
 * the content, then sets the link's control parameters, and then asks DeepLinkUtils to generate
 * the link. On success, the link is shared with the event's context and title. On failure, the
 * error string goes to the event's onError.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.common.deeplink.DeepLinkUtils

class ShareLinkHandler : ShareHandler {
    override fun shareRestaurant(event: ShareButtonClicked) {
        val buo = DeepLinkUtils.createContent(
            identifier = "shareRestaurant/${event.restaurantId}",
            title = event.title,
            description = event.description,
            image = event.logo
        )
        val linkProperties = DeepLinkUtils.createLinkProperties(
            feature = "Share Restaurant",
            controlParameters = mapOf(
                "restaurant_id" to event.restaurantId.toString(),
                "partner_type" to "2",
                "type" to "Share Restaurant"
            )
        )
        // The link is delivered to onSuccess and a failure to onError; nothing is returned.
        DeepLinkUtils.generateShareLink(
            context = event.context,
            branchUniversalObject = buo,
            linkProperties = linkProperties,
            onSuccess = { url -> onRestaurantLinkReady(event, url) },
            onError = { error -> onRestaurantShareError(event, error) }
        )
    }

    private fun onRestaurantShareError(event: ShareButtonClicked, error: String) {
        event.onError(error)
    }

    private fun onRestaurantLinkReady(event: ShareButtonClicked, url: String) {
        DeepLinkUtils.shareLink(context = event.context, url = url,  title = event.title)
    }

    /**
     * Works the same way as shareRestaurant, but the identifier and parameters also carry the menu
     * item id; for example, restaurant 7 and item 3 give shareMenuItem/7/3.
     */
    override fun shareMenuItem(event: ShareItemParamsImpl) {
        val buo = DeepLinkUtils.createContent(
            identifier = "shareMenuItem/${event.restaurantId}/${event.menuItemId}",
            title = event.title,
            description = event.description,
            image = event.menuItemImage
        )
        val linkProperties = DeepLinkUtils.createLinkProperties(
            feature = "Share Menu Item",
            controlParameters = mapOf(
                "restaurant_id" to event.restaurantId,
                "partner_type" to "2",
                "item_id" to event.menuItemId,
                "type" to "Share Menu Item"
            )
        )
        DeepLinkUtils.generateShareLink(
            context = event.context,
            branchUniversalObject = buo,
            linkProperties = linkProperties,
            onSuccess = { url -> onMenuItemLinkReady(event, url) },
            onError = { error -> onMenuItemShareError(event, error) }
        )
    }

    private fun onMenuItemShareError(event: ShareItemParamsImpl, error: String) {
        event.onError(error)
    }

    private fun onMenuItemLinkReady(event: ShareItemParamsImpl, url: String) {
        DeepLinkUtils.shareLink(context = event.context, url = url,  title = event.title)
    }

}

/*
 * Creates shareable deep links for a restaurant or a menu item by posting a JSON DeepLinkRequest
 * to the Adjust deep-links endpoint and decoding the reply as a DeepLinkDto. Both methods take the
 * same path: build an in-app path from the slugs, add headers through a request-builder extension,
 * set the body, then read the response.
 */
package net.fendevik.feature.grocery

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

import net.fendevik.feature.grocery.data.remote.dto.deeplink.DeepLinkDto
import net.fendevik.feature.grocery.data.remote.dto.deeplink.DeepLinkRequest

class DeepLinkClient(
    private val client: HttpClient,
    private val groceryConfig: GroceryPlaceholder
) : DeepLinkRemoteDataSource {
    /**
     * Marks the body as JSON and adds a bearer authorization header, so the request object passed
     * to setBody is sent as JSON.
     */
    private fun HttpRequestBuilder.addAuthHeadersForRestaurant() {
        header(HttpHeaders.ContentType, ContentType.Application.Json)
        header(HttpHeaders.Authorization, "Bearer <ADJUST_API_TOKEN>")
    }

    private fun HttpRequestBuilder.addAuthHeadersForMenuItem() {
        header(HttpHeaders.ContentType, ContentType.Application.Json)
        header(HttpHeaders.Authorization, "Bearer <ADJUST_API_TOKEN>")

    }

    override suspend fun createRestaurantDeepLink(
        restaurantSlug:String,
        logoPath:String,
        title:String,
        description:String,
    ): DeepLinkDto {
        // This one path serves as both the in-app deep link and the fallback URL. For example,
        // slug "corner-cafe" gives "restaurant?restaurant_id=corner-cafe&type=Share
        // Restaurant&partner_type=2".
        val restaurantDeepLinkFallBack = "restaurant?restaurant_id=${restaurantSlug}&type=Share Restaurant&partner_type=2"
        // One web address serves as both the app-store redirect and the regular browser redirect.
        val restaurantDeepLink = "https://shop.example/"
        val appToken = "<ADJUST_APP_TOKEN>"
        // Nothing here catches errors, so a failed request or a reply that can't be decoded as
        // DeepLinkDto reaches the caller.
        return client.post {
            url("https://automate.adjust.com/engage/deep-links")
            // The headers are added inside the post block, so they apply to this request only.
            addAuthHeadersForRestaurant()
            setBody(
                DeepLinkRequest(
                    appToken = appToken,
                    redirectToAppStore = restaurantDeepLink,
                    regularBrowserRedirect = restaurantDeepLink,
                    deepLink = restaurantDeepLinkFallBack,
                    fallbackUrl = restaurantDeepLinkFallBack,
                    redirectToWebBrowser = true,
                    ogTitle = title,
                    ogDescription = description,
                    ogImage = logoPath
                )
            )
        }.body<DeepLinkDto>()
    }

    override suspend fun createMenuItemDeepLink(
        restaurantSlug:String,
        menuItemSlug: String,
        title:String,
        description:String,
        menuItemLogo: String,
    ): DeepLinkDto {
        // The item slug comes before the restaurant slug. For example, item "soup" at restaurant
        // "corner-cafe" gives "item?item_id=soup&restaurant_id=corner-cafe&type=Share Menu
        // Item&partner_type=2".
        val menuItemDeepLinkFallBack = "item?item_id=${menuItemSlug}&restaurant_id=${restaurantSlug}&type=Share Menu Item&partner_type=2"
        val menuItemDeepLink = "https://shop.example/"
        val appToken = "<ADJUST_APP_TOKEN>"
        return client.post {
            url("https://automate.adjust.com/engage/deep-links")
            addAuthHeadersForMenuItem()
            setBody(
                DeepLinkRequest(
                    appToken = appToken,
                    redirectToAppStore = menuItemDeepLink,
                    regularBrowserRedirect = menuItemDeepLink,
                    deepLink = menuItemDeepLinkFallBack,
                    fallbackUrl = menuItemDeepLinkFallBack,
                    redirectToWebBrowser = true,
                    ogTitle = title,
                    ogDescription = description,
                    ogImage = menuItemLogo
                )
            )
        }.body<DeepLinkDto>()
    }

}

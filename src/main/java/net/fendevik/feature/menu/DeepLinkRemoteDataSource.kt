/*
 * Builds share links for a restaurant or a single menu item by posting a DeepLinkRequest to
 * Adjust's deep-link endpoint and reading the reply as a DeepLinkDto. Each public fetch method
 * builds an in-app path and wraps it with fixed redirect and fallback URLs and the caller's title,
 * description and image. It then passes the request to postDeepLink along with a header block.
 * postDeepLink is the only place that uses the shared HttpClient.
 */
package net.fendevik.feature.menu

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import net.fendevik.feature.menu.data.remote.dto.deeplink.DeepLinkDto
import net.fendevik.feature.menu.data.remote.dto.deeplink.DeepLinkRequest

internal class DeepLinkRemoteDataSource(
    private val client: HttpClient,
    private val menuConfig: MenuSettings,
) : MenuDialogEvent {

    override suspend fun fetchRestaurantDeepLink(
        restaurantId: String,
        image: String,
        title: String,
        description: String,
    ): DeepLinkDto {
        // The same path fills both the Android and iOS fields, so both platforms get one target.
        // Only restaurantId varies; type and partner_type are fixed literals inserted as written.
        val link = "restaurant?restaurant_id=$restaurantId&type=Share Restaurant&partner_type=1"
        val request = with(menuConfig) {
            DeepLinkRequest(
                linkToken = "<ADJUST_APP_TOKEN>",
                redirect = "https://shop.example/",
                fallback = "https://shop.example/",
                androidDeepLinkPath = link,
                iosDeepLinkPath = link,
                shortenUrl = true,
                title = title,
                description = description,
                image = image,
            )
        }
        return postDeepLink(request) { addRestaurantLinkHeaders() }
    }

    override suspend fun fetchMenuItemDeepLink(
        restaurantId: String,
        menuItemId: String,
        title: String,
        description: String,
        image: String,
    ): DeepLinkDto {
        // Item links carry both ids. For example, item 7 of restaurant 3 yields
        // item?item_id=7&restaurant_id=3&type=Share Menu Item&partner_type=1.
        val link = "item?item_id=$menuItemId&restaurant_id=$restaurantId&type=Share Menu Item&partner_type=1"
        val request = with(menuConfig) {
            DeepLinkRequest(
                linkToken = "<ADJUST_APP_TOKEN>",
                redirect = "https://shop.example/",
                fallback = "https://shop.example/",
                androidDeepLinkPath = link,
                iosDeepLinkPath = link,
                shortenUrl = true,
                title = title,
                description = description,
                image = image,
            )
        }
        return postDeepLink(request) { addMenuItemLinkHeaders() }
    }

    /**
     * The header block runs before the body is set. body<DeepLinkDto>() suspends until the
     * response is read and throws if it cannot be converted to DeepLinkDto, so callers see that
     * failure directly.
     */
    private suspend fun postDeepLink(
        request: DeepLinkRequest,
        addLinkHeaders: HttpRequestBuilder.() -> Unit,
    ) = client
        .post("https://automate.adjust.com/engage/deep-links") {
            addLinkHeaders()
            setBody(request)
        }.body<DeepLinkDto>()

    private companion object {
        // Sets the JSON content type and the bearer authorization header; the menu-item variant
        // below sets the same two headers.
        fun HttpRequestBuilder.addRestaurantLinkHeaders() {
            header("Content-Type", ContentType.Application.Json)
            header(HttpHeaders.Authorization, "Bearer <ADJUST_API_TOKEN>")
        }

        fun HttpRequestBuilder.addMenuItemLinkHeaders() {
            header("Content-Type", ContentType.Application.Json)
            header(HttpHeaders.Authorization, "Bearer <ADJUST_API_TOKEN>")
        }
    }
}

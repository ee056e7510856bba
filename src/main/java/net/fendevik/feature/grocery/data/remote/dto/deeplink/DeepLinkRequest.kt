package net.fendevik.feature.grocery.data.remote.dto.deeplink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a share-link request: where the link leads in the app and in a browser, and its
 * preview.
 */
@Serializable
data class DeepLinkRequest(
    @SerialName("link_token") val appToken: String,
    @SerialName("redirect") val redirectToAppStore: String,
    @SerialName("regular_browser_redirect") val regularBrowserRedirect: String,
    @SerialName("android_deep_link_path") val deepLink: String,
    @SerialName("fallback") val fallbackUrl: String,
    @SerialName("redirect_to_web_browser") val redirectToWebBrowser: Boolean,
    @SerialName("title") val ogTitle: String,
    @SerialName("description") val ogDescription: String,
    @SerialName("image") val ogImage: String,
)

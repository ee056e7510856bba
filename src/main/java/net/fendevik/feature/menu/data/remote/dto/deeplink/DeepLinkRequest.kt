/*
 * Serializes a deep-link request; several keys take snake_case names through SerialName, and only
 * description and image may be null.
 */
package net.fendevik.feature.menu.data.remote.dto.deeplink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkRequest(
    @SerialName("link_token")
    val linkToken: String,
    val redirect: String,
    val fallback: String,
    @SerialName("android_deep_link_path")
    val androidDeepLinkPath: String,
    @SerialName("ios_deep_link_path")
    val iosDeepLinkPath: String,
    @SerialName("shorten_url")
    val shortenUrl: Boolean = true,
    val title: String,
    val description: String? = null,
    val image: String? = null,
)

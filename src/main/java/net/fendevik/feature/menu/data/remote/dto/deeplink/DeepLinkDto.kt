/*
 * Decodes a body with one optional url, left null when absent.
 */
package net.fendevik.feature.menu.data.remote.dto.deeplink

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkDto(
    val url: String? = null,
)

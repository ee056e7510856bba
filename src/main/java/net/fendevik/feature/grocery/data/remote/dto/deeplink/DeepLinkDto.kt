/*
 * Serializable deep-link payload; url becomes null when the input omits it.
 */
package net.fendevik.feature.grocery.data.remote.dto.deeplink

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkDto(val url: String? = null)

/*
 * Serializable category payload; JSON key restId fills restaurantId, and any absent field defaults
 * to null.
 */
package net.fendevik.feature.reels.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ReelCategoryDataDto(
    @SerialName("restId")
    val restaurantId: String? = null,
    val itemId: String? = null,
    val externalLink: String? = null,
    val deepLink: String? = null
)

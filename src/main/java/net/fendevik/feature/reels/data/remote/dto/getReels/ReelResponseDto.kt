/*
 * Holds one reel as decoded by kotlinx.serialization from the remote get-reels response.
 */
package net.fendevik.feature.reels.data.remote.dto.getReels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.reels.ReelCategoryTypeSerializer
import net.fendevik.feature.reels.data.remote.dto.ReelCategoryDataDto

/**
 * Only videoUrl has no default, so a payload without "url" fails to decode, while other absent
 * keys become null; the keys "url", "viewDurationInSeconds" and "likeCount" fill renamed
 * properties, and categoryType is read through ReelCategoryTypeSerializer.
 */
@Serializable
class ReelResponseDto(
    val id: String? = null,
    val title: String? = null,
    val titleAr: String? = null,
    val description: String? = null,
    val descriptionAr: String? = null,
    @SerialName("url")
    val videoUrl: String,
    @SerialName("viewDurationInSeconds")
    val watchedTriggerSeconds: Double? = null,
    val categoryData: ReelCategoryDataDto? = null,
    val categoryTextEn: String? = null,
    val categoryTextAr: String? = null,
    @Serializable(with = ReelCategoryTypeSerializer::class)
    val categoryType: ReelCategoryTypeDto? = null,
    @SerialName("likeCount")
    val likes: Int? = null,
    val isLiked: Boolean? = null,
)

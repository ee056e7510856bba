/*
 * Carries one reel event to the server as JSON. It renames several fields to their wire keys and
 * writes viewDurationMillis under viewDuration through TimeStringSerializer.
 */
package net.fendevik.feature.reels.data.remote.dto.sendEvent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.reels.TimeStringSerializer
import net.fendevik.feature.reels.data.remote.dto.ReelCategoryDataDto

/**
 * Only reelId, categoryData and viewDurationMillis are non-nullable, and the other fields accept
 * null. No field has a default, so each one must be passed in.
 */
@Serializable
class SendReelEventRequestDto(
    @SerialName("videoEventType")
    val eventType: Int?,

    @SerialName("videoId")
    val reelId: String,

    val latitude: Double?,

    val longitude: Double?,

    val categoryType: Int?,

    val categoryTextAr: String?,

    val categoryTextEn: String?,

    val categoryData: ReelCategoryDataDto,

    val videoEventLocation: Int?,

    @SerialName("viewDuration")
    @Serializable(with = TimeStringSerializer::class)
    val viewDurationMillis: Long,
)

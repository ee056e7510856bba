/*
 * Describes one interaction with a reel: its type, view time, category text in English and Arabic,
 * optional targets and the spot.
 */
package net.fendevik.feature.reels

import net.fendevik.feature.reels.presentation.data.ReelSpot

/**
 * Only viewDurationMillis is a var, so it can change after the event is built.
 */
data class ReelEvent(
    val reelId: String,
    val eventType: InteractionType,
    var viewDurationMillis: Long,
    val categoryType: Int?,
    val categoryTextEn: String,
    val categoryTextAr: String,
    val restaurantId: String?,
    val itemId: String?,
    val externalLink: String?,
    val deepLink: String?,
    val spot: ReelSpot,
)

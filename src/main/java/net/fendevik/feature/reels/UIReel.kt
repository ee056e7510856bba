/*
 * Holds one reel's display data, paired English and Arabic text, media source and like state;
 * playbackPositionMillis is its only mutable field.
 */
package net.fendevik.feature.reels

import androidx.media3.exoplayer.source.MediaSource

/**
 * Equality includes creator, which compares by identity, and the mutable position, so changing the
 * position changes hashCode.
 */
data class UIReel(
    val id: String,
    val titleEn: String?,
    val titleAr: String?,
    val descriptionEn: String?,
    val descriptionAr: String?,
    val video: String,
    val restaurantLogo: String?,
    val watchedTriggerMillis: Long,
    val categoryType: ReelCategoryType?,
    val categoryValue: String?,
    val categoryTextEn: String,
    val categoryTextAr: String,
    val categoryData: ReelCategoryData?,
    val creator: ReelCreator,
    val mediaSource: MediaSource,
    val likes: Int,
    val isLiked: Boolean,
    var playbackPositionMillis: Long,
)

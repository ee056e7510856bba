/*
 * Holds one reel as immutable data, pairing English and Arabic text fields, so equality and copy
 * follow Kotlin data-class rules.
 */
package net.fendevik.feature.reels.domain.model

import net.fendevik.feature.reels.ReelCategoryData
import net.fendevik.feature.reels.ReelCategoryType
import net.fendevik.feature.reels.ReelSourceType

/**
 * The video URL and both category texts are non-null, while the titles, descriptions, logo,
 * category type, data and source may be absent.
 */
data class DomainReel(
    val id: String,
    val titleEn: String?,
    val titleAr: String?,
    val descriptionEn: String?,
    val descriptionAr: String?,
    val videoUrl: String,
    val restaurantLogo: String?,
    val watchedTriggerMillis: Long,
    val categoryType: ReelCategoryType?,
    val categoryTextEn: String,
    val categoryTextAr: String,
    val categoryData: ReelCategoryData?,
    val sourceType: ReelSourceType?,
    val likes: Int,
    val isLiked: Boolean
)

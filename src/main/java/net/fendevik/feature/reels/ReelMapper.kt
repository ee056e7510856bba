/*
 * Converts a reel response DTO into a DomainReel, defaulting a missing id, category texts, likes
 * and liked flag. The category data is built first, so the restaurant logo URL and the domain copy
 * both derive from it.
 */
package net.fendevik.feature.reels

import net.fendevik.feature.reels.data.remote.dto.getReels.ReelResponseDto
import net.fendevik.feature.reels.domain.model.DomainReel

fun ReelResponseDto.toDomainReel(): DomainReel {
    val domainCategoryData = this.categoryData?.let {
        ReelCategoryData(
            restaurantId = it.restaurantId,
            itemId = it.itemId,
            externalLink = it.externalLink,
            deepLink = it.deepLink,
        )
    }
    // The watch trigger is truncated to whole milliseconds: 2.5 seconds gives 2500, and a missing
    // value gives 0.
    return DomainReel(
        id = id ?: "",
        titleEn = title,
        titleAr = titleAr,
        descriptionEn = description,
        descriptionAr = descriptionAr,
        videoUrl = videoUrl,
        restaurantLogo = domainCategoryData?.restaurantId?.let {
            "https://media.example/ShowRestaurantLogo.htm?lang=en&restaurantId=$it"
        },
        watchedTriggerMillis = ((watchedTriggerSeconds ?: 0.0) * 1000).toLong(),
        categoryType = ReelCategoryType.fromValue(categoryType?.id),
        categoryTextEn = categoryTextEn ?: "",
        categoryTextAr = categoryTextAr ?: "",
        categoryData = domainCategoryData,
        sourceType = when {
            // This test runs before the playlist test, so a URL containing both ".mp4" and ".m3u"
            // counts as MP4. Matching ignores case, and a URL matching neither gives a null source
            // type.
            videoUrl.contains(".mp4", true) -> ReelSourceType.MP4
            videoUrl.contains(".m3u", true) ||
                    videoUrl.contains(".m3u8", true) -> ReelSourceType.M3U
            else -> null
        },
        likes = likes ?: 0,
        isLiked = isLiked ?: false
    )
}

package net.fendevik.feature.reels

/** What a reel points at: a restaurant, an item, an external link or a deep link. */
data class ReelCategoryData(
    val restaurantId: String?,
    val itemId: String?,
    val externalLink: String?,
    val deepLink: String?,
)

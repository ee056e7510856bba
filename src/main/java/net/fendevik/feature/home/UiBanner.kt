package net.fendevik.feature.home

/**
 * As a data class, two banners are equal only when all five fields match.
 */
data class UiBanner(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val bannerType: BannerType,
    val bannerLink: String,
)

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

/**
 * What a banner opens: a restaurant list (offer, pickup, scheduling, prime), a general link the
 * app classifies, or a web page whose link takes the user's token (LINK: access token, NEW_LINK:
 * JWT).
 */
enum class BannerType {
    OFFER,
    PICKUP,
    SCHEDULING,
    PRIME,
    GENERAL_LINK,
    LINK,
    NEW_LINK,
}

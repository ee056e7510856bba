/*
 * Home event carrying a banner's link together with its type string.
 */
package net.fendevik.feature.home

data class GetBannerLink(
    val bannerLink: String,
    val bannerType: String
) : HomeEvent

/*
 * Banner model holding its numeric id, link, text, type and URL.
 */
package net.fendevik.feature.home

data class DomainBanner(
    val bannerLink: String,
    val bannerText: String,
    val bannerType: String,
    val bannerUrl: String,
    val id: Int
)

/*
 * Holds one banner's link target, image URL and availability flag.
 */
package net.fendevik.feature.home

data class DomainMainBanner(
    val externalLink: String,

    val imageUrl: String,
    val isAvailable: Boolean
)

/*
 * Event carrying a clicked banner's id, which may be null, and its type.
 */
package net.fendevik.feature.home

data class BannerClicked(val bannerId: Int?, val bannerType: String): HomeEvent

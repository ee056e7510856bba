/*
 * Immutable display data for the main banner, compared by value.
 */
package net.fendevik.feature.home

data class UiMainBanner(
    val externalLink: String,
    val imageUrl: String,
    val isAvailable: Boolean
)

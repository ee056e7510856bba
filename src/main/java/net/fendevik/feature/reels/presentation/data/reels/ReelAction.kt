/*
 * Defines a closed set of four action cases, each carrying only the identifiers or link it needs.
 */
package net.fendevik.feature.reels.presentation.data.reels

/**
 * Because it is sealed, a when over ReelAction can be exhaustive without an else branch.
 */
sealed class ReelAction {
    data class OpenFeature(val featureAction: UIReelFeatureAction) : ReelAction()
    data class OpenItem(val restaurantId: String, val itemId: String) : ReelAction()
    data class OpenRestaurant(val restaurantId: String) : ReelAction()
    data class OpenExternalLink(val link: String) : ReelAction()
}

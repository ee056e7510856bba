/*
 * Bundles a branch id, nullable coordinates and order-pricing flags into one immutable value;
 * every field but the first three has a default.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.data

data class MapsRestaurantOrderInfo(
    val branchId: Int?,
    val lat: Double?,
    val lon: Double?,
    val maxDistance: Double? = 0.0,
    val subTotal: Double = 0.0,
    val isOfferNotApplied: Boolean = false,
    val isOfferExisted: Boolean = false,
    val isFixedAmount: Boolean = true
)

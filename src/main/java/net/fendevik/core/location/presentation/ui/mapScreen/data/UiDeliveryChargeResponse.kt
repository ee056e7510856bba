/*
 * Holds delivery charge amounts and a VAT percentage as doubles defaulting to zero, plus a
 * currency.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.data

data class UiDeliveryChargeResponse(
    val currency: String = "",
    val data: Double = 0.0,
    val discountDelivery: Double = 0.0,
    val originalDelivery: Double = 0.0,
    val primeDelivery: Double = 0.0,
    val vatPercentage: Double = 0.0
)

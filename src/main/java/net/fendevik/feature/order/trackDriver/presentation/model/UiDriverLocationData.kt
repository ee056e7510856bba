/*
 * Presentation copy of DomainDriverLocationData; UiDriverLocationResponse holds a list of these.
 */
package net.fendevik.feature.order.trackDriver.presentation.model

data class UiDriverLocationData (
    val driverId : Int,
    val lat : Double,
    val lon : Double
)

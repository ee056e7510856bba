package net.fendevik.feature.order.trackDriver.presentation.model

/**
 * The driver's latest locations, as the domain response gives them.
 */
data class UiDriverLocationResponse(
    val locations: List<UiDriverLocationData>
)

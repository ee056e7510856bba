package net.fendevik.feature.order.trackDriver.presentation.model

/**
 * Same star-projected list as the domain type, so elements still need casting.
 */
data class UiDriverLocationResponse(
    val locations: ArrayList<*>
)

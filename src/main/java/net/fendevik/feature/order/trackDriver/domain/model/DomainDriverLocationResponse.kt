package net.fendevik.feature.order.trackDriver.domain.model

/**
 * The driver's latest locations, in the order the backend sends them.
 */
data class DomainDriverLocationResponse(
    val locations: List<DomainDriverLocationData>
)

package net.fendevik.feature.order.trackDriver.domain.model

/**
 * Star-projected list: elements read back as Any?, so callers must cast them, and nothing can be
 * added through this type.
 */
data class DomainDriverLocationResponse(
    val locations: ArrayList<*>
)

package net.fendevik.core.location.domain.model

/**
 * Domain model for delivery charge response
 */
data class DomainDeliveryChargeResponse(
    val currency: String = "",
    val data: Double = 0.0,
    val discountDelivery: Double = 0.0,
    val originalDelivery: Double = 0.0,
    val primeDelivery: Double = 0.0,
    val vatPercentage: Double = 0.0,
)

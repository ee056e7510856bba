package net.fendevik.feature.order.checkout.domain.model.cart

/**
 * Domain model for customer location request
 */
data class DomainCustomerLocationRequest(
    val longitude: Double?,  // Location longitude
    val latitude: Double?,   // Location latitude
    val fullAddress: String? // Complete address
)

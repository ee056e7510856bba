package net.fendevik.feature.order.checkout.domain.model.cart

/**
 * Domain model for delivery location request
 */
data class DomainDeliveryLocationRequest(
    val branchId: Int?,      // Branch ID
    val longitude: Double?,  // Delivery longitude
    val latitude: Double?    // Delivery latitude
)

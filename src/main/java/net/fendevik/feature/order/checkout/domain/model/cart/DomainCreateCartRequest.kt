package net.fendevik.feature.order.checkout.domain.model.cart

import net.fendevik.feature.order.cart.domain.model.DomainCartMenuSelectionItems

/**
 * Domain model for create cart request
 */
data class DomainCreateCartRequest(
    val cartId: String?,
    val branchId: String?,
    val restaurantId: Int?,
    val menuItems: List<DomainCartMenuSelectionItems>?,  // List of menu items
    val deliveryLocation: DomainDeliveryLocationRequest?,  // Delivery location
    val customerLocation: DomainCustomerLocationRequest?,  // Customer location
    val deliveryType: String = "H",  // Always "H"
    val coupon: String?,  // Coupon code (if applied)
    val loyaltyOffer: DomainLoyaltyOfferRequest?,  // Loyalty offer
    val scheduleDateTime: String?,  // Schedule date/time (if applicable)
    val addressId: String?,  // Address ID
    val useCustomerWallet: Boolean,  // Use customer wallet flag
    val customerComment: String?  // Customer comment
)

/*
 * Serializable request body for creating a cart: branch, restaurant, combo and menu items,
 * locations, delivery type, coupon, loyalty offer, schedule, address and comment, all optional
 * except the wallet flag.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * Only useCustomerWallet has no default, so callers must set it; cartId is var, so it can be
 * assigned after construction.
 */
@Serializable
data class CreateCartRequestDto(
    var cartId: String? = null,
    val branchId: String? = null,
    val restaurantId: Int? = null,
    val comboItems: List<ComboItemRequestDto>? = null,
    val menuItems: List<MenuItemRequestDto>? = null,
    val deliveryLocation: DeliveryLocationDto? = null,
    val customerLocation: CustomerLocationDto? = null,
    val deliveryType: String? = null,
    val coupon: String? = null,
    val loyaltyOffer: LoyaltyOfferRequestDto? = null,
    val scheduleDateTime: String? = null,
    val addressId: Int? = null,
    val useCustomerWallet: Boolean,
    val customerComment: String? = null,
)

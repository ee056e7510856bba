/*
 * Gathers what checkout supplies to create a cart (menu selections, branch, restaurant, locations,
 * coupon, loyalty offer, schedule, address, wallet choice and comment) into one immutable value.
 */
package net.fendevik.feature.order.checkout.presentation.model.cartRequest

import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuSelectionItems

/**
 * Every argument except deliveryType must be passed, even if it is null; only deliveryLocation,
 * loyaltyOffer and useCustomerWallet reject null.
 */
data class UiCreateCartRequest(
    val cartId: String?,
    val branchId: String?,
    val restaurantId: Int?,
    val menuItems: List<UiCartMenuSelectionItems>?,
    val deliveryLocation: UiDeliveryLocationRequest,
    val customerLocation: UiCustomerLocationRequest?,
    val deliveryType: String = "H",
    val coupon: String?,
    val loyaltyOffer: UiLoyaltyOfferRequest,
    val scheduleDateTime: String?,
    val addressId: String?,
    val useCustomerWallet: Boolean,
    val customerComment: String?,
)

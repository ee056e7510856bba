package net.fendevik.feature.grocery

import net.fendevik.feature.menu.CouponDiscountType
import net.fendevik.feature.menu.RestaurantCouponType

/**
 * One coupon of the store as the store screen lists it (UiCouponsList's item), with its prices
 * already formatted in the store's currency.
 */
data class GroceryRestaurant(
    val code: String,
    val name: String,
    val endDate: String,
    val branches: List<UICouponsBranch>,
    val discountPercent: Double,
    val discountType: RestaurantCouponType,
    val discountSubType: CouponDiscountType,
    val price: Double,
    val discountedPrice: Double,
    val quantity: Int,
    val formattedPrice: String,
    val formattedDiscountedPrice: String,
)

/** UiCouponsList's items are the store's coupons. */
typealias UiCouponsListItem = GroceryRestaurant

/** The coupons row and the grid call the same coupon Coupon. */
typealias Coupon = GroceryRestaurant

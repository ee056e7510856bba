/*
 * Carries one grocery discount as read-only values, pairing its coupon type and subtype and its
 * branch list with the original price, the discounted price and a quantity.
 */
package net.fendevik.feature.grocery

import net.fendevik.feature.menu.CouponDiscountType
import net.fendevik.feature.menu.RestaurantCouponType

class GroceryDiscount(
    val code: String,
    val name: String,
    val endDate: String,
    val branches: List<GroceryDiscountBranch>,
    val discountPercent: Double,
    val type: RestaurantCouponType,
    val subType: CouponDiscountType,
    val price: Double,
    val discountedPrice: Double,
    val quantity: Int,
)

/*
 * Bundles one offer's values as read-only properties: code, name, end date, branches, discount
 * settings, amount bounds and limit.
 */
package net.fendevik.feature.menu

class MenuOffer(
    val code: String,
    val name: String,
    val endDate: String,
    val branches: ArrayList<Any>,
    val discount: Double,
    val type: RestaurantCouponType,
    val subType: CouponDiscountType,
    val minimumAmount: Double,
    val maximumAmount: Double,
    val limit: Int,
)

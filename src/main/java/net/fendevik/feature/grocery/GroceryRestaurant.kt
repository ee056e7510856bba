package net.fendevik.feature.grocery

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
    val discountType: CouponType2,
    val discountSubType: CouponDiscountType,
    val price: Double,
    val discountedPrice: Double,
    val quantity: Int,
    val formattedPrice: String,
    val formattedDiscountedPrice: String,
)

/** UiCouponsList's items are the store's coupons. */
typealias UiCouponsListItem = GroceryRestaurant

/** What a coupon takes off: the products, the delivery, or paid back as cashback. */
enum class CouponType2 { ProductsDiscount, Cashback, DeliveryDiscount }

/** How a coupon's discount is counted. */
enum class CouponDiscountType { Percentage, FixedDiscount, FixedDeliveryPrice }

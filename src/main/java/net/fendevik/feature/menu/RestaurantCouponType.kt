package net.fendevik.feature.menu

/**
 * A restaurant coupon's kind, from the backend's type id (1 products, 2 cashback, 3 delivery).
 * getCouponSuffix picks the label by position, so the order stays.
 */
enum class RestaurantCouponType {
    ProductsDiscount,
    Cashback,
    DeliveryDiscount,
}

/** How a restaurant coupon's discount is counted, from the backend's sub-type id (1, 2, 3). */
enum class CouponDiscountType {
    FixedDiscount,
    Percentage,
    FixedDeliveryPrice,
}

package net.fendevik.feature.grocery

// The message is required but not kept.
class CouponsList(val coupons: List<GroceryDiscount>, message: String)

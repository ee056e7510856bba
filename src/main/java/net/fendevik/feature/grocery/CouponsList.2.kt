package net.fendevik.feature.grocery

// The message is required but not kept.
class CouponsList(val coupons: ArrayList<Any>, message: String)

package net.fendevik.feature.grocery

/** The grocery store's coupons are the restaurant coupons' kinds. */
typealias CouponType2 = net.fendevik.feature.menu.CouponType2

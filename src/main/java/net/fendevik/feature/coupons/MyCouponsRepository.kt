package net.fendevik.feature.coupons

/**
 * The coupons repository is bound in Koin as [CouponsListener].
 */
typealias MyCouponsRepository = CouponsListener

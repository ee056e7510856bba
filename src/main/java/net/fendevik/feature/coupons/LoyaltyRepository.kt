package net.fendevik.feature.coupons

/**
 * The loyalty repository is bound in Koin as [CouponsFilter].
 */
typealias LoyaltyRepository = CouponsFilter

/*
 * Pairs a remote coupon source with the dispatcher for its IO calls.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

class CouponRepository (
    val remote: StoreCouponsRemoteSource,
    val ioDispatcher: CoroutineDispatcher
)

/*
 * Holds the coupons source that MyCouponsFlow reads directly.
 */
package net.fendevik.feature.coupons

import kotlinx.coroutines.CoroutineDispatcher

class MyCouponsRepositoryImpl(
    val remoteMyCouponsSource: CouponsContract,
    val ioDispatcher: CoroutineDispatcher,
) : MyCouponsRepository

/*
 * Holds the remote source that the membership and provider flows read directly.
 */
package net.fendevik.feature.coupons

import kotlinx.coroutines.CoroutineDispatcher

class LoyaltyRepositoryImpl(
    val remoteLoyaltySource: CouponsApiDependencies,
    val ioDispatcher: CoroutineDispatcher,
) : LoyaltyRepository

/*
 * Pairs a paged remote source with an IO dispatcher; the class defines no behaviour of its own.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.CoroutineDispatcher

class LoyaltyPointsRepository(
    val remote: PagedFlowWrapper,
    val ioDispatcher: CoroutineDispatcher
)

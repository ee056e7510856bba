/*
 * Groups a CancelSubscriptionSource and a CoroutineDispatcher, which PrimeViewModelFactory
 * resolves from Koin.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineDispatcher

class RecurringSourceConfig(
    val remoteRecurringSource: CancelSubscriptionSource,
    val ioDispatcher: CoroutineDispatcher,
)

/*
 * Holds the wallet balance source, read by BalanceFlowCollector, plus a dispatcher.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.CoroutineDispatcher

class WalletRemoteRepository(
    val remoteWalletSource: WalletBalanceRemoteSource,
    val ioDispatcher: CoroutineDispatcher,
)

package net.fendevik.feature.more

import kotlinx.coroutines.flow.FlowCollector

class BalanceFlowCollector(private val repository: WalletRemoteRepository) {

    suspend fun collect(collector: FlowCollector<PriceUpdate>) {
        val balance = repository.remoteWalletSource.fetchBalance().let { dto ->
            // the available balance is read but does not feed the emitted value
            dto.availableBalance
            // A missing balance is shown as 0.0 rather than failing the fetch.
            PriceUpdate(dto.balance ?: 0.0)
        }
        // Each collect call emits exactly one value.
        collector.emit(balance)
    }
}

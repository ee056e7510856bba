/*
 * Collects the repository's gift invoice flow on its io dispatcher. Each emitted invoice goes to
 * GiftInvoiceStateCollector, which stores it in the view model's form state.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn

class CollectGiftInvoiceLambda(private val viewModel: PrimeGiftViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.primeGiftRepository.sendInvoice()
            .flowOn(viewModel.primeGiftRepository.ioDispatcher)
            .collect(GiftInvoiceStateCollector(viewModel))
    }
}

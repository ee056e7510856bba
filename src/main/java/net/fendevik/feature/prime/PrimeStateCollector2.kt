package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Copies only the invoice id and URL from each emitted Invoice into the form state's Invoice2.
 */
class PrimeStateCollector2(private val viewModel: PrimeGiftViewModel) : FlowCollector<Invoice> {
    override suspend fun emit(value: Invoice) {
        // update retries its lambda until the compare-and-set succeeds, so keep it free of side
        // effects.
        viewModel.formState.update {
            it.copy(
                primeGiftInvoicesUrl = Invoice(value.invoiceId, value.invoiceUrl),
            )
        }
    }
}

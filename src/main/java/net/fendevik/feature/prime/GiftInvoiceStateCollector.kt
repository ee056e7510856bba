package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Copies only the invoice id and URL of each emitted Invoice into primeGiftInvoicesUrl.
 */
class GiftInvoiceStateCollector(private val viewModel: PrimeGiftViewModel) : FlowCollector<Invoice> {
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

/*
 * Fetches one invoice from the gift remote source and emits it to the collector, with a missing id
 * or URL replaced by empty strings.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.prime.data.remote.dto.primegift.invoice.response.GetPrimeGiftInvoiceResponseDto

public class PrimeGiftInvoiceCollector(
  public val source: RemotePrimGiftDeps,
) {
    public suspend operator fun
            /**
             * The cast throws ClassCastException if the source is any other implementation.
             */
            invoke(collector: FlowCollector<Invoice>): Unit = with(source.remotePrimGiftSource as PrimeGiftRemoteSourceImpl) {
        val dto: GetPrimeGiftInvoiceResponseDto = getUserInvoices()
        collector.emit(Invoice(dto.invoiceId ?: "", dto.invoiceUrl ?: ""))
    }

}

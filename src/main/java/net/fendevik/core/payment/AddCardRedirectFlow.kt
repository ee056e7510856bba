/*
 * Asks the remote payment source to start adding a card for a division, using the division name,
 * and emits the returned redirect URL to the collector as a single AddCardRedirect.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.payment.data.remote.dto.response.AddCardResponseDto
import net.fendevik.core.payment.domain.model.Division

class AddCardRedirectFlow(
    private val repository: PaymentRepositoryImpl,
    private val division: Division
) {
    suspend operator fun invoke(collector: FlowCollector<AddCardRedirect>) {
        val result: AddCardResponseDto =
            (repository.remotePaymentSource as PaymentRemoteDataSourceImpl).addCard(division.divisionName)
        // A null redirect URL is emitted as an empty string.
        collector.emit(
            AddCardRedirect(result.redirectUrl ?: "")
        )
    }
}

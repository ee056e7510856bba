package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.response.SendPrimeGiftResponseDto

/**
 * Sends a prime gift through the remote source and emits a [SendGiftResult]
 * built from the [SendPrimeGiftResponseDto], with missing fields as empty strings.
 */
internal class SendPrimeGiftFlow(
    private val repository: RemotePrimGiftDeps,
    private val primeProgramId: Int,
    private val recipientPhone: String,
    private val message: String,
    private val fromName: String,
) {
    /**
     * If sendPrimeGift throws, nothing is emitted and the exception reaches the flow's collector.
     */
    suspend operator fun invoke(collector: FlowCollector<SendGiftResult>) {
        val dto: SendPrimeGiftResponseDto = (repository.remotePrimGiftSource as PrimeGiftRemoteSourceImpl).sendPrimeGift(
            primeProgramId, recipientPhone, fromName = fromName, giftMessage = message,
        )
        // A null id or message becomes an empty string, so the result never holds null.
        collector.emit(SendGiftResult(id = dto.id.orEmpty(), message = dto.message.orEmpty()))
    }
}

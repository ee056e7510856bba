package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * Sends a Prime gift to the receiver and collects the result.
 */
class SendGiftLambda(
    val owner: PrimeGiftViewModel,
    val planId: Int,
    val mobileNumber: String,
    val message: String,
    val sender: String,
    val amount: Double,
) {
    suspend fun run() {
        val repository = owner.primeGiftRepository
        // Uses the given number when the form flag is set, otherwise the formatted phone number.
        val recipient = owner.formState.value
        val receiverNumber = if (recipient.isSelectedContact) {
            mobileNumber
        } else {
            owner.phoneNumberState.value.formattedPhoneNumber
        }
        // The gift request runs on the repository's IO dispatcher. The loading step fires before
        // it starts, errors go to SendGiftErrorCollector, and each result is collected with the
        // gift amount in the caller's context.
        flow {
            SendPrimeGiftFlow(repository, planId, receiverNumber, message, sender)(this)
        }
            .flowOn(repository.ioDispatcher)
            .onStart(SetGiftLoadingStateLambda(owner))
            .catchError { SendGiftErrorCollector(owner).emit(it) }
            .collect(SendGiftSuccessCollector(owner, amount))
    }
}

package net.fendevik.core.payment

import kotlinx.coroutines.flow.flow
import net.fendevik.core.payment.domain.model.Division

/**
 * Emits the boolean result of deleting [paymentMethod] for the given [division].
 */
fun PaymentRepositoryImpl.paymentAvailabilityFlow(
    division: Division, paymentMethod: String,
) = flow {
    // Cold flow: each collection makes one remote call and emits its single result.
    emit(
        remotePaymentSource.deleteCard(division.divisionName, paymentMethod)
    )
}

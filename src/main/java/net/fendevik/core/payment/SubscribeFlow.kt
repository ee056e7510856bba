/*
 * Builds a cold flow that sends one subscription request and emits the mapped response. On
 * collection it reads the division's stored payment method. A "SAVED_CARD" method sends the
 * saved-card type and card id, and anything else sends PaymentType.NON with no card. The request
 * adds the constructor's reference, amount, recurring and plan values. The response becomes a
 * DomainSubscription.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import net.fendevik.core.payment.data.remote.dto.request.PaymentCardDto
import net.fendevik.core.payment.data.remote.dto.request.PaymentType
import net.fendevik.core.payment.data.remote.dto.request.RecurringDto
import net.fendevik.core.payment.data.remote.dto.request.RecurringPlanDto
import net.fendevik.core.payment.data.remote.dto.request.SubscriptionRequestDto
import net.fendevik.core.payment.domain.model.Division

class SubscribeFlow(
    private val repository: PaymentRepositoryImpl,
    private val division: Division,
    private val reference: String,
    private val amount: Double,
    private val recurring: RecurringDto,
    private val recurringPlan: RecurringPlanDto,
) {
    /**
     * Nothing runs until collection, and each collection repeats the lookup and the remote call.
     * An exception from either reaches the collector, and nothing is emitted.
     */
    fun subscribe() = flow {
        // Only the first stored value is taken. If the source emits nothing, this is null and the
        // request falls back to PaymentType.NON.
        val selectedPaymentMethod =
            repository.localSelectedPaymentMethodSource.getPaymentMethod(division.divisionName).firstOrNull()
        val paymentType =
            if (selectedPaymentMethod?.type == "SAVED_CARD") PaymentType.SAVED_CARD.num
            else PaymentType.NON.num

        val card: PaymentCardDto? =
            if (selectedPaymentMethod?.type == "SAVED_CARD") {
                // The null-safe check above smart-casts selectedPaymentMethod to non-null here.
                PaymentCardDto(savedCardId = selectedPaymentMethod.id)
            } else {
                null
            }

        // The stored method was looked up by division.divisionName, but the request sends
        // division.name.
        val dto = SubscriptionRequestDto(
            division = division.name,
            reference = reference,
            totalAmount = amount,
            paymentType = paymentType,
            card = card,
            recurring = recurring,
            plan = recurringPlan,
        )

        val subscription = repository.remotePaymentSource.subscribe(dto)
        // One DomainSubscription is emitted. Missing strings become "", and a missing paymentOrder
        // or recurring stays null. A missing source becomes Int.MIN_VALUE, and totalAmount and
        // recurrency pass through unchanged. For example, a null currency maps to "".
        emit(
            DomainSubscription(
                currency = subscription.currency ?: "",
                endDate = subscription.endDate ?: "",
                id = subscription.id ?: "",
                nextBillingDate = subscription.nextBillingDate ?: "",
                paymentOrder = subscription.paymentOrder?.let { paymentOrder ->
                    DomainPaymentOrder(
                        creationTime = paymentOrder.creationTime ?: "",
                        currency = paymentOrder.currency ?: "",
                        id = paymentOrder.id ?: "",
                        provider = paymentOrder.provider ?: "",
                        providerReference = paymentOrder.providerReference ?: "",
                        redirectUrl = paymentOrder.redirectUrl ?: "",
                        reference = paymentOrder.reference ?: "",
                        scheme = paymentOrder.scheme ?: "",
                        source = paymentOrder.source ?: Int.MIN_VALUE,
                        status = paymentOrder.status ?: "",
                        totalAmount = paymentOrder.totalAmount,
                    )
                },
                provider = subscription.provider ?: "",
                recurring = subscription.recurring?.let { recurring ->
                    DomainRecurring(
                        recurrency = recurring.recurrency,
                        recurrencyUnit = recurring.recurrencyUnit ?: "",
                        recurringCycles = recurring.recurringCycles ?: "",
                    )
                },
                recurringStatus = subscription.recurringStatus ?: "",
                reference = subscription.reference ?: "",
                savedCardId = subscription.savedCardId ?: "",
                startDate = subscription.startDate ?: "",
                status = subscription.status ?: "",
                totalAmount = subscription.totalAmount,
            )
        )
    }
}

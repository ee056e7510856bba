/*
 * Contract for payment operations: fetching the available methods, paying, subscribing, deleting
 * saved cards and starting Samsung Pay. Each operation returns a Flow of result states that
 * callers collect, rather than a single value.
 */
package net.fendevik.core.payment.contract

import kotlinx.coroutines.flow.Flow

import net.fendevik.core.payment.SamsungPayState
import net.fendevik.core.payment.data.remote.dto.request.RecurringDto
import net.fendevik.core.payment.data.remote.dto.request.RecurringPlanDto
import net.fendevik.core.payment.data.remote.dto.request.SamsungPay
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

interface PaymentController {

    suspend fun getPaymentMethods(
        division: Division,
        isPrePaidOrder: Boolean,
        restaurantId: Int?,
    ): Flow<PaymentMethodsResult>


    /**
     * The Samsung Pay payload defaults to null, so callers may leave it out.
     */
    suspend fun pay(
        division: Division,
        reference: String,
        totalAmount: Double,
        samsungPay: SamsungPay? = null
    ): Flow<PayResult>

    suspend fun subscription(
        division: Division,
        reference: String,
        totalAmount: Double,
        recurring: RecurringDto,
        plan: RecurringPlanDto
    ): Flow<SubscriptionResult>

    suspend fun deleteCard(
        division: Division,
        savedCardId: String,
    ): Flow<DeleteResult>

    /**
     * Unlike the other methods, this one does not suspend. It takes the result of
     * isSamsungPayAvailable, and the merchant country defaults to SA.
     */
    fun samsungPayClicked(
        serviceId: String,
        amount: Double,
        currency: String,
        uniqueIdentifier: String,
        merchantId: String,
        merchantName: String,
        merchantCountryCode: String = "SA",
        isSamsungPayAvailable: SamsungPayCheckResult?,
    ): Flow<SamsungPayState>

}

package net.fendevik.core.payment

import net.fendevik.core.payment.data.remote.dto.request.PayRequestDto
import net.fendevik.core.payment.data.remote.dto.request.SubscriptionRequestDto
import net.fendevik.core.payment.data.remote.dto.response.AddCardResponseDto
import net.fendevik.core.payment.data.remote.dto.response.PayResponseDto
import net.fendevik.core.payment.data.remote.dto.response.PaymentMethodResponseDto
import net.fendevik.core.payment.data.remote.dto.response.SubscriptionResponseDto

/**
 * The payment endpoints; PaymentRemoteDataSourceImpl implements them.
 */
interface PaymentIntent {

    suspend fun addCard(division: String): AddCardResponseDto

    suspend fun deleteCard(division: String, savedCardId: String): Boolean

    suspend fun getPaymentMethods(division: String, restaurantId: Int?): List<PaymentMethodResponseDto>

    suspend fun getNewOrderPaymentMethods(restaurantId: Int?): List<PaymentMethodResponseDto>

    suspend fun pay(dto: PayRequestDto): PayResponseDto

    suspend fun subscribe(dto: SubscriptionRequestDto): SubscriptionResponseDto
}

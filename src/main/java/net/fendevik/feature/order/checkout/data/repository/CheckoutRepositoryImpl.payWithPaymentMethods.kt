/*
 * Sends a standalone payment request for an existing order reference and emits the mapped payment
 * result. The stored payment method supplies the type, card and name fields, while the amount,
 * country and division come from the caller. The cold flow does the lookup and the remote call
 * only when collected, once per collection.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import net.fendevik.feature.order.checkout.data.mapper.toDomainPayResponse
import net.fendevik.feature.order.checkout.data.mapper.toSamsungPayDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.request.PayRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.request.PaymentCardDto
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.domain.model.pay.DomainPayResponse
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay
import net.fendevik.feature.order.core.common.getLocalIpAddress

/**
 * Unlike the pay-and-place path, the selected method is looked up by divisionName rather than by a
 * payment method id.
 */
internal fun CheckoutRepositoryImpl.payWithPaymentMethodsFlow(
    payOrderReference: String?,
    divisionName: String?,
    countryCode: String?,
    payAmount: Double?,
    samsungPay: DomainSamsungPay?
): Flow<DomainPayResponse?> = flow {
    // A null division name is looked up as an empty string. If no method is found, the flow
    // throws before any request is sent.
    val selectedPaymentMethod = selectedPaymentMethodSource.getPaymentMethod(divisionName.orEmpty()).firstOrNull()
        ?: throw IllegalStateException("No selected payment method")

    // The request mixes the caller's reference, division, country code and amount with the
    // stored method's type and name.
    val response =
        (remoteCheckoutApiSource as RemoteCheckoutApiSourceImpl)
            .payWithPaymentMethods(
                PayRequestDto(
                    reference = payOrderReference,
                    division = divisionName,
                    countryCode = countryCode,
                    totalAmount = payAmount,
                    paymentType = selectedPaymentMethod.type,
                    customerIp = getLocalIpAddress(),
                    card = selectedPaymentMethod.let {
                        // A saved card is sent by its method id only when the type equals
                        // SAVED_CARD. The name field likewise passes through only for one fixed
                        // method name.
                        if (it.type == "SAVED_CARD") PaymentCardDto(it.id) else null
                    },
                    name = selectedPaymentMethod.let { if (it.name == "Tamara") it.name else null },
                    samsungPay = samsungPay?.toSamsungPayDto()
                )
            )
            .toDomainPayResponse()
    // At most one mapped value is emitted per collection. An exception from the remote call or the
    // mapper reaches the collector instead, and nothing is emitted.
    emit(response)
}

/*
 * Builds one request that both pays for and places an order, sends it in a single remote call, and
 * emits the order id with any payment result. The stored payment method drives the payment part,
 * and the cart and loyalty values form the placement part. The work runs inside a cold flow, so
 * nothing is looked up or sent until a collector starts, and each collection repeats the whole
 * sequence.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import net.fendevik.feature.order.checkout.data.mapper.toDomainPayResponse
import net.fendevik.feature.order.checkout.data.mapper.toSamsungPayDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.request.PayRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.request.PaymentCardDto
import net.fendevik.feature.order.checkout.data.remote.dto.payAndPlace.PayAndPlaceOrderRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderRequestV2Dto
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay
import net.fendevik.feature.order.checkout.domain.model.payAndPlace.DomainPayAndPlaceOrderResponse
import net.fendevik.feature.order.checkout.domain.model.place.DomainPlaceOrderResponse
import net.fendevik.feature.order.core.common.MappingException
import net.fendevik.feature.order.core.common.getLocalIpAddress

internal fun CheckoutRepositoryImpl.payAndPlaceOrderFlow(
    paymentMethodId: String,
    skipPayment: Boolean,
    samsungPay: DomainSamsungPay?,
    cartId: String,
    loyaltyProviderId: Int?,
    loyaltyIdentifier: String?,
): Flow<DomainPayAndPlaceOrderResponse> = flow {
    // Only the first value of the method flow is used. If that flow is empty or yields null, the
    // flow fails here, even when skipPayment is true and the method would go unused.
    val selectedPaymentMethod = selectedPaymentMethodSource.getPaymentMethod(paymentMethodId).firstOrNull()
        ?: throw IllegalStateException("No selected payment method")

    val payRequest = if (skipPayment) {
        null
    } else {
        PayRequestDto(
            paymentType = selectedPaymentMethod.type,
            customerIp = getLocalIpAddress(),
            card = selectedPaymentMethod.let {
                // A card entry is attached only for the SAVED_CARD type and carries the method's
                // id, so type SAVED_CARD with id c1 sends PaymentCardDto(c1). Any other type sends
                // no card.
                if (it.type == "SAVED_CARD") PaymentCardDto(it.id) else null
            },
            name = selectedPaymentMethod.let { if (it.name == "Tamara") it.name else null },
            samsungPay = samsungPay?.toSamsungPayDto()
        )
    }

    val placeOrderRequest = PlaceOrderRequestV2Dto(
        cartId = cartId,
        loyaltyProviderId = loyaltyProviderId,
        loyaltyIdentifier = loyaltyIdentifier
    )

    val payAndPlaceOrderRequest = PayAndPlaceOrderRequestDto(
        payRequest = payRequest,
        placeOrderRequestV2 = placeOrderRequest
    )

    val response = (remoteCheckoutApiSource as RemoteCheckoutApiSourceImpl)
        .payAndPlaceOrder(payAndPlaceOrderRequest)

    // A response without placement data or without an order id throws MappingException, and
    // nothing is emitted. A missing pay response is allowed and simply becomes a null payResponse.
    val placeOrderResponse = DomainPlaceOrderResponse(
        orderId = response.placeOrderResponse?.orderId ?: throw MappingException("MappingException")
    )

    val payResponse = response.payResponse?.toDomainPayResponse()

    emit(
        DomainPayAndPlaceOrderResponse(
            placeOrderResponse = placeOrderResponse,
            payResponse = payResponse,
        )
    )
}

/*
 * Places an order for a cart with no payment step and emits the new order id, sending one remote
 * request per collection of the flow.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderRequestV2Dto
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.domain.model.place.DomainPlaceOrderResponse
import net.fendevik.feature.order.core.common.MappingException

internal fun CheckoutRepositoryImpl.placeOrderFlow(
    cartId: String,
    loyaltyProviderId: Int?,
    loyaltyIdentifier: String?,
): Flow<DomainPlaceOrderResponse> = flow {
    val response = (remoteCheckoutApiSource as RemoteCheckoutApiSourceImpl).placeOrder(
        PlaceOrderRequestV2Dto(
            cartId = cartId,
            loyaltyProviderId = loyaltyProviderId,
            loyaltyIdentifier = loyaltyIdentifier
        )
    )

    // A null orderId throws MappingException, so collectors receive either a non-null id or an
    // error.
    emit(
        DomainPlaceOrderResponse(
            response.orderId ?: throw MappingException("MappingException")
        )
    )
}

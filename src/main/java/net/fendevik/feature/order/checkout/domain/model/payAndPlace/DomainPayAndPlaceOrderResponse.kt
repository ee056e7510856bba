/*
 * Bundles a place-order result, which is always present, with a pay result that may be null, as
 * one immutable value.
 */
package net.fendevik.feature.order.checkout.domain.model.payAndPlace

import net.fendevik.feature.order.checkout.domain.model.pay.DomainPayResponse
import net.fendevik.feature.order.checkout.domain.model.place.DomainPlaceOrderResponse

data class DomainPayAndPlaceOrderResponse(
    val placeOrderResponse: DomainPlaceOrderResponse,
    val payResponse: DomainPayResponse?
)

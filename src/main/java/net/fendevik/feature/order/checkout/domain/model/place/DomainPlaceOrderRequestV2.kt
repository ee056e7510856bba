/*
 * Pairs a required cart id with optional loyalty details for placing an order.
 */
package net.fendevik.feature.order.checkout.domain.model.place

import kotlinx.serialization.Serializable

/**
 * Each loyalty field defaults to null, so it may be left out.
 */
@Serializable
data class DomainPlaceOrderRequestV2(
    val cartId: String,
    val loyaltyProviderId: Int? = null,
    val loyaltyPrograms: List<Int>? = null,
    val loyaltyIdentifier: String? = null
)

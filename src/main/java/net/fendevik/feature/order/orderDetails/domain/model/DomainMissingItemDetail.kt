/*
 * Wraps a list of DomainMissingItem values in one holder that kotlinx.serialization can encode and
 * decode.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DomainMissingItemDetail(
    val missingItemListResponse : List<DomainMissingItem>
)

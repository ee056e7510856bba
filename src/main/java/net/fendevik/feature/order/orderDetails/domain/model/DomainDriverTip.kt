/*
 * Carries a tip amount and its integer id; kotlinx.serialization requires both fields when
 * decoding.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DomainDriverTip(
    val tipAmount: Double,
    val tipId: Int,
)

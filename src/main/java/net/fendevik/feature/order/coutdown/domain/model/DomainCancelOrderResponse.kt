/*
 * Carries the message and boolean status that cancelOrder emits for a cancelled order.
 */
package net.fendevik.feature.order.coutdown.domain.model

data class DomainCancelOrderResponse(
    val message: String,
    val status: Boolean
)

/*
 * Presentation-layer counterpart of DomainCancelOrderResponse, with the same message and status
 * fields.
 */
package net.fendevik.feature.order.coutdown.presentation.model

data class UiCancelOrderResponse(
    val message: String,
    val status: Boolean
)

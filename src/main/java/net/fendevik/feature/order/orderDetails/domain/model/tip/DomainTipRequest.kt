/*
 * Identifies the selected tip by its numeric id.
 */
package net.fendevik.feature.order.orderDetails.domain.model.tip

data class DomainTipRequest(
    val tipId: Int
)

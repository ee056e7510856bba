/*
 * Carries only the chosen tip's id as an Int.
 */
package net.fendevik.feature.order.orderDetails.presentation.model.tip

data class UiTipRequest(
    val tipId: Int
)

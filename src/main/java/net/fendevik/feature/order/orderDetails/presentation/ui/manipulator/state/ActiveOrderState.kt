/*
 * Pairs an order's details with its active flag; both default to null.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails

data class ActiveOrderState(
  val orderDetails: UiOrderDetails? = null,
  val isOrderActive: Boolean? = null
)

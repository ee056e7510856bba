/*
 * Tracks canceling a scheduled order; isCanceled and error are mutable vars.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

data class CancelScheduledOrderState(
  var isCanceled: Boolean = false,
  val isLoading: Boolean = false,
  var error: String? = null
)

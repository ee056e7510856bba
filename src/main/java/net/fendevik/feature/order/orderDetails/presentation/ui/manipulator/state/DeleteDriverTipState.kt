/*
 * Tracks deleting a driver tip: loading, success flag and error message.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

data class DeleteDriverTipState(
  var error: String? = null,
  val isLoading: Boolean = false,
  val isDriverTipDeleted: Boolean = false
)

package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

/**
 * isSuccess defaults to null, which is distinct from a false result.
 */
data class PayWithWalletState(
  val isSuccess: Boolean? = null,
  val isLoading: Boolean = false,
  val error: String? = null
)

/*
 * Tracks removing a favourite; isSuccessful defaults to null rather than false.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

data class DeleteFromFavouriteState(
  val isLoading: Boolean = false,
  val isSuccessful: Boolean? = null,
  val error: String? = null
)

/*
 * Order details screen state: the loaded details, a loading flag and an error, each empty by
 * default.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails

data class OrderDetailsState(
  val orderDetails: UiOrderDetails? = null,
  val isLoading: Boolean = false,
  val error: String? = null
)

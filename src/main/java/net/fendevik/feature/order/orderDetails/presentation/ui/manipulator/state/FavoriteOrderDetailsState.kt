/*
 * Tracks loading a favourite order's restaurant: the restaurant, a loading flag and an error.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

import net.fendevik.core.ui.presentation.data.UiRestaurant

data class FavoriteOrderDetailsState(
  val cartRestaurant: UiRestaurant? = null,
  val isLoading: Boolean = false,
  val error: String? = null
)

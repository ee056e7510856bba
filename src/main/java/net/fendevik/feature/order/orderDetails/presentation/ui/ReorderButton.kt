/*
 * Renders a reorder text button for the order details screen. A click asks the view model for
 * favourite order details of the order's restaurant. The favourite state is then read inside the
 * callback, not at click time. If it holds a cart restaurant, the button navigates to the cart
 * screen with that restaurant and a favourite order info built from the order id and the
 * restaurant's branch id. A null at either step ends the flow without navigating.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.mapper.toCartRestaurant
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.FavoriteOrderDetailsState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

/**
 * Holds the view model, the navigation callback and both state holders, so the button can be
 * rebuilt from state objects alone.
 */
internal class ReorderButton(
    private val viewModel: OrderDetailsViewModel,
    private val onNavigate: (OrderDetailsNavigationHandler) -> Unit,
    private val state: State<OrderDetailsState>,
    private val favoriteState: State<FavoriteOrderDetailsState>,
) {

    @Composable
    fun AnimatedVisibilityScope.renderContent() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The button aligns to the end when the view model reports that a missing-item action
            // is needed, and to the start otherwise.
            TextButton(
                onClick = { onReorderClick(state, viewModel, favoriteState, onNavigate) },
                modifier = Modifier.align(if (viewModel.needsMissingItemAction) Alignment.CenterEnd else Alignment.CenterStart),
                content = reorderLambda
            )
        }
    }

    /**
     * These helpers take everything as parameters rather than reading the class fields, so the
     * click logic depends only on what is passed in.
     */
    private companion object {

        fun onReorderClick(
            state: State<OrderDetailsState>,
            viewModel: OrderDetailsViewModel,
            favoriteState: State<FavoriteOrderDetailsState>,
            onNavigate: (OrderDetailsNavigationHandler) -> Unit
        ) {
            // Nothing happens when order details have not loaded yet.
            state.value.orderDetails?.let { details ->
                viewModel.getFavoriteOrderDetails(details.restaurantId) {
                    navigateToFavoriteCart(favoriteState, onNavigate, details)
                }
            }
        }

        /**
         * Builds the cart navigation from the favourite state as it stands when this runs, pairing
         * the favourite restaurant's branch id with the original order id.
         */
        fun navigateToFavoriteCart(
            state: State<FavoriteOrderDetailsState>,
            onNavigate: (OrderDetailsNavigationHandler) -> Unit,
            details: UiOrderDetails
        ) {
            // With no cart restaurant in the favourite state, the user stays on this screen.
            state.value.cartRestaurant?.let { restaurant ->
                onNavigate.invoke(
                    OrderDetailsNavigationHandler.NavigateToCartScreen(
                        cartRestaurant = restaurant.toCartRestaurant(),
                        favouriteOrderInfo = UiFavouriteOrderInfo(
                            orderId = details.orderId,
                            branchId = restaurant.branchId
                        )
                    )
                )
            }
        }
    }

}

/*
 * Clears the cart once an order is placed by asking the checkout view model to delete the items
 * for one restaurant.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel

internal suspend fun postPlaceOrderSuccessEffect(
    checkoutViewModel: CheckoutViewModel,
    restaurant: UiCartRestaurant,
) {
    // The items are selected by restaurantId together with branchId.
    checkoutViewModel.deleteCartItems(restaurant.restaurantId, restaurant.branchId)
}

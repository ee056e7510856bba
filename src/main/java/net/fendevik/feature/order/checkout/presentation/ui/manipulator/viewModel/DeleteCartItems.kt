/*
 * Deletes a restaurant's cart items in a coroutine tied to the view model, passing both ids as
 * strings; callers don't wait for completion.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun CheckoutViewModel.deleteCartItemsAsync(restaurantId: Int, cartId : Int){
    viewModelScope.launch {
        cartRepository.deleteRestaurantCartItems(restaurantId.toString(),cartId.toString())
    }
}

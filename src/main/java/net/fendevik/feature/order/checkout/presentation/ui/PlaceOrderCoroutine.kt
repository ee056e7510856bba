/*
 * Runs the checkout cart sync only when both the cart item list and the current restaurant are
 * present, reading every other argument from the caller's Compose state holders; if either is
 * missing it returns without touching the view model.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlin.Pair

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel

/**
 * Each state is read once, when the call runs, so the sync uses a snapshot of the selections from
 * that moment; coupon is passed as null and notifyOnSuccess as true on every call.
 */
internal suspend fun placeOrderCoroutine(
    cartItems: List<UiCartItem>?,
    restaurantState: State<UiCartRestaurant?>,
    viewModel: CheckoutViewModel,
    loyaltySelectionState: MutableState<Pair<Long?, Any?>>,
    isWalletUsedState: MutableState<Boolean>,
    scheduleDateTimeState: State<Long?>
) {
    // A null list skips the sync entirely, but an empty list is still passed on.
    if (cartItems != null) {
        // Copying the state value into a local lets the null check below smart-cast it to a
        // non-null UiCartRestaurant.
        val restaurant = restaurantState.value
        if (restaurant != null)
            // A null schedule time is sent as 0, and only the first element of the loyalty
            // selection pair is passed on.
            viewModel.syncCartWithDefaults(
                restaurant = restaurant,
                items = cartItems,
                coupon = null,
                loyaltyOfferId = loyaltySelectionState.value.first,
                useWallet = isWalletUsedState.value,
                scheduleDateTime = scheduleDateTimeState.value?.toLong() ?: 0,
                notifyOnSuccess = true,
            )
    }
}

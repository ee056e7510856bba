/*
 * Submits a pending loyalty-offer selection by syncing the cart with defaults again. When the
 * submit flag is set, it clears the price summary and launches the sync with the current
 * restaurant, items, coupon, wallet choice and schedule. It then resets the pending pair and the
 * flag at once, before the sync finishes.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults
import androidx.compose.runtime.MutableState

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel

internal suspend fun pendingSelectionEffect(
    viewModel: CheckoutViewModel,
    scope: CoroutineScope,
    pendingSelection: MutableState<Pair<Long?, String?>>,
    shouldSubmit: MutableState<Boolean>,
    cartItems: List<UiCartItem>?,
    restaurant: androidx.compose.runtime.State<UiCartRestaurant?>,
    coupon: androidx.compose.runtime.State<String?>,
    isWalletUsed: MutableState<Boolean>,
    scheduleDateTime: androidx.compose.runtime.State<Long?>,
) {
    if (shouldSubmit.value == true) {
        viewModel.priceSummaryState.value = null
        // The offer id is read before launching because the pair is reset below without waiting
        // for the coroutine, so reading it inside could see null.
        val loyaltyOfferId = pendingSelection.value.first
        scope.launch {
            // The sync is skipped when items or restaurant are null; a null coupon is still
            // passed, and a missing schedule is sent as 0.
            cartItems?.let { cartItems ->
                restaurant.value?.let { restaurant ->
                    coupon.value.let { coupon ->
                        viewModel.syncCartWithDefaults(
                            restaurant = restaurant,
                            items = cartItems,
                            coupon = coupon,
                            loyaltyOfferId = loyaltyOfferId,
                            useWallet = isWalletUsed.value,
                            scheduleDateTime = scheduleDateTime.value ?: 0L
                        )
                    }
                }
            }
        }

        pendingSelection.value = null to ""
        shouldSubmit.value = false
    }
}

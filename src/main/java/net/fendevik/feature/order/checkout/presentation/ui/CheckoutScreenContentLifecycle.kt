/*
 * Refreshes checkout data when the screen resumes. On ON_RESUME it reloads the wallet balance for
 * the current restaurant and clears the price summary. It then asks the checkout view model to
 * resync the cart from the coupon, loyalty, wallet and schedule states. These states are read when
 * the event arrives.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.fetchNewWalletBalance
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentCardsViewModel

internal fun checkoutScreenContentLifecycle(
    event: Lifecycle.Event,
    paymentCardsViewModel: PaymentCardsViewModel,
    checkoutViewModel: CheckoutViewModel,
    items: List<UiCartItem>?,
    restaurantState: State<UiCartRestaurant?>,
    loyaltySelectionState: MutableState<Pair<Long?, String?>>,
    featureFlags: FendevikFeatureFlags,
    couponState: MutableState<String?>,
    isWalletUsedState: MutableState<Boolean>,
    scheduleDateTimeState: State<Long?>
) {
    // Every other event is ignored, and nothing is read or reset.
    if (event == Lifecycle.Event.ON_RESUME) {
        paymentCardsViewModel.selectedCard
        restaurantState.value?.let {
            // This is skipped while no restaurant is loaded, since the balance lookup needs its
            // id.
            checkoutViewModel.fetchNewWalletBalance(it.restaurantId)
        }
        // This is cleared even when the resync below is skipped, so after a resume with no items
        // the summary stays null.
        checkoutViewModel.priceSummaryState.value = null
        // The missing-items check runs only when the flag returns true; a null result counts as
        // false.
        items?.let {
            // The resync needs both items and a restaurant. A missing schedule time counts as 0. The
            // sync gets the selected loyalty offer id, which may be null.
            restaurantState.value?.let { restaurant ->
                checkoutViewModel.syncCartWithDefaults(
                    restaurant = restaurant,
                    items = items,
                    coupon = couponState.value,
                    loyaltyOfferId = loyaltySelectionState.value.first,
                    useWallet = isWalletUsedState.value,
                    scheduleDateTime = scheduleDateTimeState.value ?: 0L,
                    checkItems = featureFlags.isMissingItemsEnabled() == true
                )
            }
        }
    }
}

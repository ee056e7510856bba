/*
 * Turns one-shot flags on the cart summary state into UI actions and payment loading. Each run
 * first requests payment methods once a cart summary exists and no division is set yet, then
 * handles at most one flag, in this order: missing items, an unmet minimum order, then a
 * place-order request. Each handled flag is written back to null or false on the shared state
 * object, so a later run does not act on it again.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartEvents
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun cartSummaryEffect(
    divisionState: androidx.compose.runtime.State<Division?>,
    paymentViewModel: PaymentViewModel,
    checkoutViewModel: CheckoutViewModel,
    isPartnerDelivery: Boolean,
    cartViewModel: CartViewModel,
    scope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    cartSummaryState: androidx.compose.runtime.State<CartSummaryState>,
    restaurant: androidx.compose.runtime.State<UiCartRestaurant?>,
    sheetState: ModalBottomSheetState,
    featureFlags: FendevikFeatureFlags,
    coupon: androidx.compose.runtime.State<String?>,
    showGracePeriodDialog: MutableState<Boolean>,
    isWalletUsed: MutableState<Boolean>,
) {
    // The division is derived from whether delivery is by a partner; once divisionState holds a
    // value, this fetch is skipped.
    if (cartSummaryState.value.cartSummaryResponse != null && divisionState.value == null) {
        val division = checkoutViewModel.getDivision(isPartnerDelivery)
        paymentViewModel.getPaymentMethods(
            division,
            checkoutViewModel.getIsCartDiscountedByDelivery,
            restaurant.value?.restaurantId
        )
    }

    when {
        // Only the first matching branch runs, so when items are missing, the minimum-order and
        // place-order flags wait for a later run. A null flag counts as false.
        cartSummaryState.value.missingItemIds?.isNotEmpty() == true -> {
            cartViewModel.onEvent(
                CartEvents.UpdateCartItemsStatus(
                    cartSummaryState.value.missingItemIds?.map { it.toString() } ?: emptyList()
                )
            )
            // Showing the sheet suspends, so it runs in its own coroutine; the flag below is
            // cleared without waiting for it.
            scope.launch { sheetState.show() }
            cartSummaryState.value.missingItemIds = null
        }

        cartSummaryState.value.minimumOrderNotReached == true -> {
            showDialog.value = true
            cartSummaryState.value.minimumOrderNotReached = null
        }

        // With no restaurant, nothing is shown or placed, yet the flag is still reset below.
        cartSummaryState.value.shouldPlaceOrder == true -> {
            restaurant.value?.let {
                // Only show grace period dialog if feature is enabled
                if (featureFlags.isPlaceOrderGracePeriodEnabled() == true) {
                    showGracePeriodDialog.value = true
                } else {
                    // If feature is disabled, proceed directly to place order
                    placeOrder(
                        cartSummaryState.value,
                        checkoutViewModel,
                        it,
                        isWalletUsed.value,
                        coupon.value,
                    )
                }
            }
            cartSummaryState.value.shouldPlaceOrder = false
        }
    }

}

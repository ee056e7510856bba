/*
 * Reacts to the result reported by the payment web view by updating card, order and processing
 * state. Card results only reset the add-card state or reload payment methods. A failed payment
 * reopens the bottom sheet in coroutineScope. A successful payment finishes the order and moves to
 * the pre-payment loading screen. On success the order id must be read from placeOrderState before
 * placeOrderState and hostAddressFlow are cleared.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.AddCardState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.common.OrderType

internal fun paymentResultEffect(
    result: PaymentWebViewResult?,
    paymentViewModel: PaymentViewModel,
    checkoutViewModel: CheckoutViewModel,
    hasDivision: Boolean,
    coroutineScope: CoroutineScope,
    navigate: (CheckoutNavigationHandler) -> Unit,
    restaurantState: State<UiCartRestaurant?>,
    isProcessing: MutableState<Boolean>,
    bottomSheetState: ModalBottomSheetState,
    cartSummaryState: State<CartSummaryState>,
    isWalletUsed: MutableState<Boolean>,
) {
    when (result) {
        PaymentWebViewResult.AddCardFailed -> {
            // A failed card add only resets the add-card flow to a fresh AddCardState and leaves
            // the payment methods as they are.
            paymentViewModel.addCardState.value = AddCardState()
        }

        PaymentWebViewResult.AddCardSucceeded -> {
            // After a card is added, payment methods are requested again with the current
            // division, and the request is forced when the cart is discounted by delivery.
            val division = checkoutViewModel.getDivision(hasDivision)
            val hasDiscountedItems = checkoutViewModel.getIsCartDiscountedByDelivery
            val restaurantId = restaurantState.value?.restaurantId
            paymentViewModel.getPaymentMethods(
                division = division,
                forceLoad = hasDiscountedItems,
                userLocationCountryCode = restaurantId,
            )
            paymentViewModel.addCardState.value = AddCardState()
        }

        PaymentWebViewResult.PaymentFailed -> {
            isProcessing.value = false
            // show() suspends, so it runs in a coroutine and this non-suspending function can
            // return at once.
            coroutineScope.launch { bottomSheetState.show() }
            checkoutViewModel.placeOrderState.value = PlaceOrderState()
            checkoutViewModel.hostAddressFlow.value = null
        }

        PaymentWebViewResult.PaymentSucceeded -> {
            // Nothing in this branch sets isProcessing back to false, so it stays true while
            // navigation happens.
            isProcessing.value = true
            val restaurant = restaurantState.value
            // With no restaurant, the order-success steps are skipped, but navigation below still
            // runs.
            if (restaurant != null) {
                // The order id falls back to 0 when there is no place-order response.
                postPlaceOrderSuccess(
                    scope = coroutineScope,
                    model = checkoutViewModel,
                    restaurant = restaurant,
                    cartSummaryState = cartSummaryState.value,
                    usedWallet = isWalletUsed.value,
                    orderId = checkoutViewModel.placeOrderState.value.payAndPlaceOrderResponse?.placeOrderResponse?.orderId ?: 0,
                    orderType = OrderType.NORMAL,
                )
            }
            // When restaurantState is null, branchId becomes the string "null". loyaltyProviderId
            // is the first entry of getOrderIdList, or null when that list is null or empty.
            navigate(
                CheckoutNavigationHandler.NavigateToPrePaymentLoadingScreen(
                    branchId = restaurantState.value?.branchId.toString(),
                    orderId = checkoutViewModel.placeOrderState.value.payAndPlaceOrderResponse?.placeOrderResponse?.orderId ?: 0,
                    cartId = cartSummaryState.value.cartSummaryResponse?.cartId,
                    restaurant = restaurantState.value,
                    loyaltyProviderId = checkoutViewModel.getOrderIdList?.firstOrNull(),
                ),
            )
            // These resets run only after the order id has been read for postPlaceOrderSuccess and
            // for navigation.
            checkoutViewModel.placeOrderState.value = PlaceOrderState()
            checkoutViewModel.hostAddressFlow.value = null
        }

        // Non and null mean there is no result to handle, so nothing changes.
        PaymentWebViewResult.Non, null -> Unit
    }
}

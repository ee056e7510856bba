/*
 * Reacts to the result of placing an order held in PlaceOrderState. A when picks the first of four
 * cases in priority order: a pay-and-place error message, a Samsung Pay check error, a general
 * error, then a successful response. Errors end up in the bottom sheet, a dialog or a toast. A
 * response leads either to a payment web view when the payment returned a redirect URL, or to
 * success handling plus the pre-payment loading screen. Handled fields are cleared on the shared
 * state so repeated runs do not repeat the action.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.core.common.OrderType

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun placeOrderResultEffect(
    scope: CoroutineScope,
    activity: Activity,
    context: Context,
    onNavigate: (CheckoutNavigationHandler) -> Unit,
    viewModel: CheckoutViewModel,
    placeOrderState: androidx.compose.runtime.State<PlaceOrderState>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    sheetState: ModalBottomSheetState,
    activationDialog: MutableState<Pair<Boolean, (() -> Unit)?>>,
    updateDialog: MutableState<Pair<Boolean, (() -> Unit)?>>,
    restaurant: androidx.compose.runtime.State<UiCartRestaurant?>,
    cartSummaryState: androidx.compose.runtime.State<CartSummaryState>,
    isWalletUsed: MutableState<Boolean>,
) {
    when {
        // An empty message counts as no error. Loading stops and the message is shown in the
        // bottom sheet, whose show call needs a coroutine.
        !placeOrderState.value.payAndPlaceOrderError.isNullOrEmpty() -> {
            isLoading.value = false
            errorMessage.value = placeOrderState.value.payAndPlaceOrderError
            scope.launch { sheetState.show() }
        }

        placeOrderState.value.sPayError != null -> {
            // The activation and update cases store true together with the callback from the
            // result, so a dialog can show and run it. Unavailable toasts its reason, or a
            // fallback string when the reason is empty; a null result toasts that fallback; any
            // other result does nothing. The error is cleared afterwards in every case.
            when (val result = placeOrderState.value.sPayError?.checkResult) {
                is SamsungPayCheckResult.NeedActivation ->
                    activationDialog.value = true to result.activate

                is SamsungPayCheckResult.NeedUpdate ->
                    updateDialog.value = true to result.update

                is SamsungPayCheckResult.Unavailable ->
                    Toast.makeText(
                        activity,
                        result.reason.ifEmpty {
                            activity.resources.getString(
                                R.string.integration_failed_samsung_pay
                            )
                        },
                        Toast.LENGTH_LONG
                    ).show()

                null -> {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(
                            R.string.integration_failed_samsung_pay
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                }

                else -> {}
            }
            placeOrderState.value.sPayError = null
        }

        // The error is shown as an error toast and then cleared.
        placeOrderState.value.error != null -> {
            context.toastError(
                placeOrderState.value.error
                    ?: context.getString(R.string.amex_issue_hyperpay)
            )
            placeOrderState.value.error = null

        }

        placeOrderState.value.payAndPlaceOrderResponse != null -> {
            placeOrderState.value.payAndPlaceOrderResponse?.let { response ->
                if (!response.payResponse?.redirectUrl.isNullOrBlank()) {
                    val title = activity.getString(R.string.payment)
                    val token =
                        placeOrderState.value.payAndPlaceOrderResponse?.payResponse?.redirectUrl
                            ?: ""
                    onNavigate(
                        CheckoutNavigationHandler.NavigateToPaymentWebViewScreen(
                            title = title,
                            url = token,
                            false
                        )
                    )
                } else {
                    // With no redirect, the order counts as placed. Success handling runs only
                    // with a restaurant; its order type is PARTNER_DELIVERY when the cart summary
                    // flags partner delivery, and PREPAID otherwise, including when that flag is
                    // null.
                    isLoading.value = true
                    restaurant.value?.let {
                        postPlaceOrderSuccess(
                            scope,
                            viewModel,
                            it,
                            cartSummaryState.value,
                            isWalletUsed.value,
                            response.placeOrderResponse.orderId,
                            if (cartSummaryState.value.cartSummaryResponse?.partnerDelivery == true)
                                OrderType.PARTNER_DELIVERY
                            else OrderType.PREPAID
                        )
                    }

                    // Navigation happens even without a restaurant; the loyalty provider id is the
                    // first entry of the view model's list, or null when that list is null or
                    // empty.
                    onNavigate(
                        CheckoutNavigationHandler.NavigateToPrePaymentLoadingScreen(
                            branchId = restaurant.value?.branchId.toString(),
                            orderId = response.placeOrderResponse.orderId,
                            cartId = cartSummaryState.value.cartSummaryResponse?.cartId,
                            restaurant = restaurant.value,
                            loyaltyProviderId = viewModel.getOrderIdList?.firstOrNull(),
                        )
                    )


                }
                // Resetting the whole state after either path stops the same response from
                // navigating again.
                viewModel.placeOrderState.value = PlaceOrderState()

            }
        }
    }

}

/*
 * Renders the lower part of the checkout screen: an optional estimated-delivery notice, the
 * total-amount row and one payment button. A Samsung Pay button appears only when four conditions
 * all hold. Otherwise a place-order button is shown, and its label and enabled state come from
 * whether the order is free, whether the cart is discounted by delivery, the charity flag and the
 * payment selection. Both click handlers are remembered lambdas that read the passed state holders
 * when clicked and hand off to the view model. The missing-items flag makes the place-order click
 * re-sync the cart, and the grace-period flag makes it open the sheet instead of calling
 * placeOrder. The caller owns all the mutable states, and showSheetState is the only one this code
 * writes.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.checkout.presentation.model.UiSelectedPaymentMethod
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults
import net.fendevik.feature.order.checkout.presentation.ui.components.OrderEstimatedDelivery
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.common.extractNumber
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.ui.SamsungPayButton
import net.fendevik.feature.order.core.ui.invoice.SummaryItem

/**
 * Needs a ColumnScope receiver. States are passed as holders, not values, so the click lambdas
 * read them through .value at click time rather than capturing values from composition.
 */
@Composable
internal fun ColumnScope.CheckoutContent(
    checkoutViewModel: CheckoutViewModel,
    paymentViewModel: PaymentViewModel,
    featureFlags: FendevikFeatureFlags,
    activity: Activity,
    isCharity: Boolean,
    restaurantState: State<UiCartRestaurant?>,
    selectedPaymentState: State<UiSelectedPaymentMethod?>,
    cartItems: List<UiCartItem>?,
    couponState: MutableState<String?>,
    loyaltySelectionState: MutableState<Pair<Long?, String?>>,
    isWalletUsedState: MutableState<Boolean>,
    scheduleDateTimeState: State<Long?>,
    showSheetState: MutableState<Boolean>,
    cartSummaryState: State<CartSummaryState>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // The notice and its trailing 12dp gap appear only when a summary response exists and it
        // reports long preparation.
        cartSummaryState.value.cartSummaryResponse?.let { summary ->
            if (summary.hasLongPreparation) {
                OrderEstimatedDelivery(summary.estimatedDelivery)
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // Only the first two components of the price triple are used, as price and old price. With
        // no price summary, both are empty strings.
        val (price: String, oldPrice: String?) =
            checkoutViewModel.priceSummaryState.value ?: Triple("", "", 0.0)
        SummaryItem(
            label = stringResource(id = R.string.lbl_total_amount),
            amount = price,
            discount = oldPrice,
            showPrime = checkoutViewModel.booleanFlagState.value,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            amountColor = black,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )
        Spacer(modifier = Modifier.height(7.dp))

        // A null result from either feature flag counts as off because of the == true comparison.
        // A free order never gets the Samsung Pay button.
        if (paymentViewModel.selectedPaymentMethodState.value?.type == "SAMSUNG_PAY" &&
            featureFlags.isSamsungPayEnabled() == true &&
            checkoutViewModel.getIsCartDiscountedByDelivery &&
            !checkoutViewModel.getIsOrderFree(isWalletUsedState.value)
        ) {
            // The lambda is rebuilt only when one of these keys changes. Prices, ids and statuses
            // are read through .value inside it, so a click sends the values current at that
            // moment.
            SamsungPayButton(
                onClick = remember(
                    checkoutViewModel,
                    paymentViewModel,
                    activity,
                    isCharity,
                    restaurantState
                ) {
                    {
                        // A missing merchant id, currency or cart id is sent as an empty string,
                        // and a missing restaurant sends 0 for numberOfInstallments.
                        checkoutViewModel.samsungPayButtonClicked(
                            serviceId = paymentViewModel.selectedPaymentMethodState.value?.merchantId
                                ?: "",
                            // The second price is used unless it is blank
                            amount = (if (!checkoutViewModel.priceSummaryState.value?.second.isNullOrBlank()) {
                                checkoutViewModel.priceSummaryState.value?.second
                            } else {
                                // A null or blank second value, such as an old price of "", falls
                                // through to the first. If the chosen text is null, the amount is
                                // 0.0.
                                checkoutViewModel.priceSummaryState.value?.first
                            })?.extractNumber() ?: 0.0,
                            currency = cartSummaryState.value.cartSummaryResponse?.currency ?: "",
                            cartId = cartSummaryState.value.cartSummaryResponse?.cartId
                                ?: "",
                            merchantName = activity.resources.getString(R.string.samsung_pay_merchant_name),
                            division = checkoutViewModel.getDivision(isCharity),
                            samsungPayStatus = paymentViewModel.samsungPayCheckState.value,
                            numberOfInstallments = restaurantState.value?.restaurantId ?: 0
                        )
                    }
                }
            )
        } else {
            // The free check comes first, so a free order reads as place order even if the cart is
            // discounted by delivery. Pay now shows only for a paid, delivery-discounted cart.
            val buttonText = when {
                checkoutViewModel.getIsOrderFree(isWalletUsedState.value) -> {
                    stringResource(id = R.string.lbl_place_order)
                }

                checkoutViewModel.getIsCartDiscountedByDelivery -> {
                    stringResource(id = R.string.pay_now)
                }

                else -> {
                    stringResource(id = R.string.lbl_place_order)
                }
            }
            val isWalletUsed = isWalletUsedState.value
            // A null payment selection also passes the "not CASH" test, but the enabled check
            // below still blocks it because it requires a non-null selection.
            val isCardSelectedForCharity =
                isCharity && selectedPaymentState.value?.name != "CASH"
            val isWalletUsedForCharity =
                isCharity && isWalletUsed
            // Non-charity orders, and charity orders paid by non-cash, need no cart summary
            // error. A charity order using the wallet is enabled even with an error.
            val isPlaceOrderEnabled =
                (!isCharity && checkoutViewModel.cartSummaryStateRef.value.error == null)
                        || (isCardSelectedForCharity && checkoutViewModel.cartSummaryStateRef.value.error == null)
                        || isWalletUsedForCharity

            PlaceOrderButton(
                text = buttonText,
                enabled = isPlaceOrderEnabled && selectedPaymentState.value != null,
                onClick = remember(
                    featureFlags,
                    cartItems,
                    restaurantState,
                    checkoutViewModel,
                    couponState,
                    loyaltySelectionState,
                    isWalletUsedState,
                    scheduleDateTimeState,
                    showSheetState
                ) {
                    {
                        // When missing-items is enabled, clicking only re-syncs the cart as a
                        // retry. Nothing happens if the cart items or the restaurant are
                        // null.
                        if (featureFlags.isMissingItemsEnabled() == true) {
                            // A null schedule time is sent as 0L. Only the first element of the
                            // loyalty pair, the offer id, is passed on.
                            cartItems?.let { items ->
                                restaurantState.value?.let { restaurant ->
                                    checkoutViewModel.syncCartWithDefaults(
                                        restaurant = restaurant,
                                        items = items,
                                        coupon = couponState.value,
                                        loyaltyOfferId = loyaltySelectionState.value.first,
                                        useWallet = isWalletUsedState.value,
                                        scheduleDateTime = scheduleDateTimeState.value ?: 0L,
                                        checkItems = true,
                                        notifyOnSuccess = true
                                    )
                                }
                            }
                        } else {
                            // With no restaurant, the click does nothing.
                            restaurantState.value?.let { restaurant ->
                                val summaryState = cartSummaryState.value
                                // The summary, coupon and wallet flag are read once per click,
                                // before the code chooses between the sheet and direct placement.
                                val coupon = couponState.value
                                val showSheet = { showSheetState.value = true }
                                val walletUsed = isWalletUsedState.value
                                // With the grace period on, the click only opens the sheet by
                                // setting showSheetState, and placeOrder is not called here.
                                if (featureFlags.isPlaceOrderGracePeriodEnabled() == true) {
                                    showSheet()
                                } else {
                                    // Without the grace period, the order is placed at once with
                                    // the values read at this click.
                                    placeOrder(
                                        summaryState,
                                        checkoutViewModel,
                                        restaurant,
                                        walletUsed,
                                        coupon,
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
        // This empty box adds 7dp plus the navigation-bar inset below the button, so the system
        // bar does not cover it.
        Box(
            modifier = Modifier
                .padding(top = 7.dp)
                .navigationBarsPadding()
        )
    }
}

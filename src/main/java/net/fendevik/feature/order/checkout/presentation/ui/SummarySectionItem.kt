/*
 * Renders the checkout price summary item from the cart summary response and from the wallet,
 * payment method, restaurant and schedule states. While a response is present, it seeds the coupon
 * pair, computes prices through the view model and reports begin-checkout. It may fetch providers,
 * then shows the notice text, the optional prime banner and InvoiceSummaryContent. It also writes
 * shared view model state while rendering: priceSummaryState is set once while null,
 * booleanFlagState mirrors the offer's prime flag, and walletUsedState turns true for a negative
 * balance. The scheduled-time line does not depend on the response.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.model.UiSelectedPaymentMethod
import net.fendevik.feature.order.checkout.presentation.model.UiUserBalance
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.UserWalletState
import net.fendevik.feature.order.checkout.presentation.ui.components.PrimeSubscription
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.core.theme.getBlack
import net.fendevik.feature.order.core.theme.getGreen
import net.fendevik.feature.order.core.theme.getTeal
import net.fendevik.feature.order.core.ui.invoice.InvoiceSummaryContent
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.formatDate

class SummarySectionItem(val cartResponseState: State<CartSummaryState>,
                         val couponInfoState: MutableState<Pair<Boolean?, String?>>,
                         val viewModel: CheckoutViewModel, val paymentMethodState: State<UiSelectedPaymentMethod?>,
                         val featureFlags: FendevikFeatureFlags,
                         val navigationHandler: (CheckoutNavigationHandler) -> Unit,
                         val restaurantState: State<UiCartRestaurant?>,
                         val userBalanceState: State<UserWalletState>,
                         val walletUsedState: MutableState<Boolean>,
                         val scheduledTimeState: State<Long?>) {
    @Composable
    fun renderSummary(itemScope: LazyItemScope) {

        val cartDetailsResponse = cartResponseState.value.cartSummaryResponse
        cartDetailsResponse?.let { summaryResponse ->
            val couponInfoValue = couponInfoState.value
            // The pair is only filled while its validity value is null, so a pair already set
            // elsewhere is kept.
            if (couponInfoValue.first == null) {
                couponInfoState.value = viewModel.getLoyaltyOfferPair
            }
            // Prices come from the pre-discount invoice combined with the offer. orderAmount also
            // feeds getProviders below.
            val priceSummary = viewModel.mapPlaceOrderPrices(summaryResponse.invoiceBeforeDiscount, summaryResponse.offer)
            val orderAmount = priceSummary.orderAmount
            val deliveryCharges = priceSummary.deliveryPrice
            val totalPrice = priceSummary.totalAmount
            val currency = summaryResponse.currency
            val supplier = restaurantState.value
            // This runs inside the composable body, so it repeats on every recomposition while a
            // response is present. cuisines goes through toString(), so a missing restaurant is
            // sent as the text null, not as an empty string.
            viewModel.trackBeginCheckout(
                orderAmount,
                deliveryCharges,
                totalPrice,
                currency,
                supplier?.restaurantName.orEmpty(),
                supplier?.branchName.orEmpty(),
                supplier?.cityName.orEmpty(),
                supplier?.cuisines.toString(),
                supplier?.deliveryType.orEmpty(),
                paymentMethodState.value?.name.orEmpty()
            )
            val summary = viewModel.buildCartSummary(
                summaryResponse.invoiceBeforeDiscount,
                summaryResponse.primeEligibility,
                summaryResponse.offer,
                summaryResponse.currency,
                summaryResponse.vatAndCurrency
            )
            val isProviderEarnEnabled = featureFlags.isProvidersEarnEnabled()
            // Earn must be explicitly enabled. A null v2 flag counts as the first earn version.
            // Providers are fetched here only for the first earn version.
            if (isProviderEarnEnabled == true && featureFlags.isProvidersEarnV2Enabled() != true) {
                viewModel.getProviders(orderAmount)
            }

            Text(
                text = stringResource(R.string.msg_you_can_cancel_only_scheduled_orders),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getTeal()),
                color = getGreen(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
            // The prime banner needs all three conditions: an eligibility block, the address
            // prompt not yet shown, and the prime flag exactly true. A null flag counts as off.
            if (summaryResponse.primeEligibility != null && !viewModel.isAddressPromptShownRef.value && featureFlags.isPrimeEnabled() == true) {
                val savedAmount = summary.savedAmount
                PrimeSubscription(savedAmount, { navigateToPrime(navigationHandler) })
            }
            // This runs only while priceSummaryState is null, so the total is stored once and kept
            // until something clears it again, such as coupon removal.
            if (viewModel.priceSummaryState.value == null) {
                val oldSummary = summary.totalAmount
                viewModel.priceSummaryState.value = oldSummary
                val userWalletInfo = userBalanceState.value.useBalance
                val walleAmount = userWalletInfo?.availableBalance
                // A negative balance forces walletUsedState on. For example, an availableBalance
                // of -5.0 sets it true and passes -5.0 to updateTotalAfterDiscount. A zero or
                // positive balance updates the total only if the wallet was already marked used. A
                // null balance skips both branches.
                walleAmount?.let { amounts ->
                    if (amounts < 0.0) {
                        walletUsedState.value = true
                        viewModel.updateTotalAfterDiscount(true, amounts)
                    } else if (walletUsedState.value == true) {
                        viewModel.updateTotalAfterDiscount(true, amounts)
                    }
                }
            }
            // A missing offer or a null prime value writes false.
            viewModel.booleanFlagState.value = summaryResponse.offer?.prime ?: false

            val deliveryQuote = summary.deliveryCharge
            val priceType = deliveryQuote.first
            val orderType = deliveryQuote.second
            // The literal FreeDelivery from the summary is replaced by the localized free-delivery
            // text. Any other value is shown as given.
            val priceToShow = if (priceType == "FreeDelivery") stringResource(R.string.free_delivery) else priceType
            val orderToShow = if (orderType == "FreeDelivery") stringResource(R.string.free_delivery) else orderType

            // Wallet used
            val userWalletState = userBalanceState.value.useBalance
            val userWalletAmount = userWalletState?.availableBalance ?: 0.0
            var priceInFavorB: Double? = null
            // discountAmount stays null unless the balance is negative or the wallet is marked
            // used. In either case it holds the balance, falling back to 0.0 when there is no
            // balance data.
            if (userWalletAmount < 0.0 || walletUsedState.value) {
                val wallet = userBalanceState.value.useBalance
                priceInFavorB = wallet?.availableBalance ?: 0.0
            }
            val walletBalance = userBalanceState.value.useBalance
            var priceText: String? = null
            val walletAmount = walletBalance?.availableBalance ?: 0.0
            // A negative balance is shown as the formatted balance alone. Otherwise a used wallet
            // shows the display price followed by the usable wallet amount in parentheses. With
            // neither condition, priceText stays null.
            if (walletAmount < 0.0) {
                val wallet = userBalanceState.value.useBalance
                priceText = viewModel.formatPrice(wallet?.availableBalance ?: 0.0, summaryResponse.currency)
            } else if (walletUsedState.value) {
                // Removing the minus sign shows the usable balance as a positive amount; for
                // example, -12.5 becomes 12.5 before formatting.
                val priceSummaryValue = viewModel.getUsableWalletBalance.toString().replace("-", "")
                val formatedWalletAmount = viewModel.formatPrice(priceSummaryValue.toDouble(), summaryResponse.currency)
                priceText = "${viewModel.getDisplayPrice} ($formatedWalletAmount ${stringResource(R.string.lbl_from_wallet)})"
            }

            InvoiceSummaryContent(
                subTotal = summary.subTotal,
                deliveryCharges = Pair(priceToShow, orderToShow),
                vatAmount = summary.vatAmount,
                percentageOfVat = summaryResponse.vatPercentage,
                discountAmount = priceInFavorB,
                displayPrice = priceText,
                currencyType = summaryResponse.currency,
                couponAmount = viewModel.getCouponSummary,
                loyaltyLabel = viewModel.getFormattedLoyaltyAmount
            )
        }
        val scheduledTime = scheduledTimeState.value
        // This line is shown even when no summary response is loaded. A null result from
        // formatDate gives an empty date in the text.
        if (scheduledTime != null) {
            Text(
                text = stringResource(R.string.scheduledOrderDateTime, formatDate(scheduledTime.toString()) ?: ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 15.dp),
                color = getBlack(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }

    companion object{

        /**
         * Sends the prime destination through the handler the screen supplied. It serves as the
         * prime banner's click callback.
         */
        private fun navigateToPrime(navigationHandler: (CheckoutNavigationHandler) -> Unit) {
            navigationHandler(CheckoutNavigationHandler.NavigateToPrimeDestination)
        }
    }
}

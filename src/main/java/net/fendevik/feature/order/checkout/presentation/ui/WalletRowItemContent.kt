/*
 * Renders the wallet-balance toggle in the checkout list and, when it changes, recalculates totals
 * and resyncs the cart. Visibility is decided in order: first the partner-delivery flag check,
 * then a present `useBalance` with a positive balance and a loaded cart summary. A toggle writes
 * the shared `walletToggle` state, asks the view model to update the discounted total, and clears
 * the price summary when switched off. It then launches a cart sync that reads the restaurant,
 * coupon, loyalty offer and schedule from their states at the time the coroutine runs.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.UserWalletState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.core.ui.CheckableComponent

internal class WalletRowItemContent(
    private val featureFlags: FendevikFeatureFlags,
    private val cartSummaryState: State<CartSummaryState>,
    private val walletState: State<UserWalletState>,
    private val viewModel: CheckoutViewModel,
    private val walletToggle: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val items: List<UiCartItem>?,
    private val restaurantState: State<UiCartRestaurant?>,
    private val couponState: MutableState<String?>,
    private val loyaltySelectionState: MutableState<Pair<Long?, String?>>,
    private val scheduleDateTimeState: State<Long?>,
) {
    @Composable
    fun LazyItemScope.renderWalletRow() {
        // For partner delivery the wallet row depends on the feature flag
        val shouldShow = when (cartSummaryState.value.cartSummaryResponse?.partnerDelivery) {
            // A null result from the flag counts as disabled, so a partner-delivery cart shows the
            // row only when the flag returns true.
            true -> featureFlags.isPartnerDeliveryWalletEnabled() ?: false
            false, null -> true
        }
        if (!shouldShow) return
        val useBalance = walletState.value.useBalance ?: return
        // A zero or negative balance hides the row. For example, an `availableBalance` of 0.0
        // renders nothing even when the summary is loaded.
        if (
            useBalance.availableBalance <= 0.0 ||
            cartSummaryState.value.cartSummaryResponse == null
        ) {
            return
        }
        // The response is non-null here because the check above returns when it is null.
        val cartSummaryResponse = cartSummaryState.value.cartSummaryResponse!!
        // The row stays disabled until the view model holds both a cart summary and a price
        // summary whose third element is non-null.
        CheckableComponent(
            title = useBalance.availableBalance.getFormattedPriceUsingCurrencyCode(
                currencyHelper = viewModel.currencyHelper,
                currencyCode = cartSummaryResponse.currency,
            ),
            subtitle = stringResource(id = R.string.lbl_use_wallet_amount),
            checked = walletToggle.value,
            iconRes = R.drawable.ic_fendevik_wallet,
            enabled = viewModel.cartSummaryStateRef.value.cartSummaryResponse != null &&
                viewModel.priceSummaryState.value?.third != null,
        ) {
            walletToggle.value = it
            viewModel.updateTotalAfterDiscount(
                walletToggle.value,
                useBalance.availableBalance,
            )

            if (!walletToggle.value) {
                // Clearing the price summary also makes the enabled condition false, so after
                // unchecking, the row stays disabled until something sets the price summary again.
                viewModel.priceSummaryState.value = null
            }

            // Runs asynchronously. Null items skip the sync, and a null restaurantState ends the
            // coroutine without syncing. A null schedule time is sent as 0.
            scope.launch {
                items?.let {
                    viewModel.syncCartWithDefaults(
                        restaurant = restaurantState.value ?: return@launch,
                        items = it,
                        coupon = couponState.value,
                        loyaltyOfferId = loyaltySelectionState.value.first,
                        useWallet = walletToggle.value,
                        scheduleDateTime = scheduleDateTimeState.value ?: 0L,
                    )
                }
            }
        }
    }
}

package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults

/**
 * After a coupon is removed: the coupon no longer counts as applied and the cart is synced again
 * without it (keeping the loyalty offer, the wallet choice and the scheduled time), so the summary
 * shows the prices without the discount. Nothing is synced while no restaurant is known.
 */
@Suppress("FunctionName")
internal fun CouponRemovalUpdate(
    items: List<UiCartItem>,
    cartSummaryState: State<CartSummaryState>,
    viewModel: CheckoutViewModel,
    loyaltyState: MutableState<Pair<Long?, String?>>,
    couponAppliedState: MutableState<Boolean>,
    couponValidState: State<Pair<Boolean?, String?>>,
) {
    couponAppliedState.value = false
    val restaurant = viewModel.cartRestaurantState.value ?: return
    viewModel.syncCartWithDefaults(
        restaurant = restaurant,
        items = items,
        coupon = null,
        loyaltyOfferId = loyaltyState.value.first,
        useWallet = cartSummaryState.value.cartSummaryResponse?.vatAndCurrency?.walletAmount?.let { it > 0.0 } == true,
        scheduleDateTime = viewModel.selectedScheduleDateTimeState.value ?: 0L,
    )
}

/*
 * Builds the coupon row of the checkout list from the view model's cart summary and passes three
 * callbacks to CouponContainerContent. Applying a code stores it in couponState, sets
 * couponTextState and logs a COUPON_APPLIED event. Removing a code logs COUPON_REMOVED with the
 * current code and clears couponState. When the caller passes a non-null offer flag, removal also
 * clears priceSummaryState and launches CouponRemovalUpdate in coroutineScope. The couponInfo
 * lambda reports the summary's coupon result only while a code is held in couponState.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.checkout.presentation.ui.components.CouponContainerContent
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel

class CouponSectionItem(val viewModel: CheckoutViewModel,
                        val couponState: MutableState<String?>,
                        val coroutineScope: CoroutineScope,
                        val cartItems: List<UiCartItem>,
                        val cartSummaryState: State<CartSummaryState>,
                        val loyaltyState: MutableState<Pair<Long?, String?>>,
                        val couponAppliedState: MutableState<Boolean>,
                        val couponValidState: State<Pair<Boolean?, String?>>,
                        val focusManager: FocusManager,
                        val couponVisibleState: MutableState<Boolean>,
                        val couponTextState: MutableState<Boolean>) {
    @Composable
    fun renderCouponSection(itemScope: LazyItemScope) {

        val loyaltyInfo = viewModel.cartSummaryState.value.cartSummaryResponse?.offer?.loyalty
        val loyaltyValid = loyaltyInfo?.isValid ?: false
        val loyaltyMsg = loyaltyInfo?.message
        // The discount is active only when the loyalty offer is not valid. A missing summary,
        // offer or loyalty block makes loyaltyValid false, so isDiscountActive becomes true.
        val isDiscountActive = !loyaltyValid
        val isExpanded = couponVisibleState.value
        // The shown value comes from the server summary, not from couponState. It is an empty
        // string when the summary has no coupon.
        val couponValue = viewModel.cartSummaryState.value.cartSummaryResponse?.coupon?.couponName.orEmpty()
        val applyCoupon = { code: String ->
            couponState.value = code
            couponTextState.value = true
            val eventData = java.util.HashMap<String, String>()
            eventData["couponValue"] = code
            val updateEvent = Event(EventKey.COUPON_APPLIED, eventData)
            viewModel.fendevikAnalytics.logEvent(updateEvent)
        }
        // The event is built before couponState is cleared, so it carries the code being removed.
        // A null code is logged as empty text.
        val removeCoupon = { isOfferApplied: Boolean? ->
            val couponForEvent = couponState.value.orEmpty()
            val removeEventData = java.util.HashMap<String, String>()
            removeEventData["couponValue"] = couponForEvent
            val removeEvent = Event(EventKey.COUPON_REMOVED, removeEventData)
            viewModel.fendevikAnalytics.logEvent(removeEvent)

            couponState.value = null
            if (isOfferApplied != null) {
                // This only runs for a non-null flag, true or false; a null flag only clears the
                // code. Setting priceSummaryState to null makes SummarySectionItem store a fresh
                // total on its next render.
                viewModel.priceSummaryState.value = null
                coroutineScope.launch {
                    CouponRemovalUpdate(cartItems, cartSummaryState, viewModel, loyaltyState, couponAppliedState, couponValidState)
                }
            }
        }
        // This is evaluated when called, so it reads couponState and the summary at that moment.
        // It returns validCoupon and couponMessage, or null when there is no summary, no held code
        // or no coupon block.
        val couponInfo = {
            val couponValueLatest = couponState.value
            if (viewModel.cartSummaryState.value.cartSummaryResponse != null) {
                if (couponValueLatest != null) {
                    viewModel.cartSummaryState.value.cartSummaryResponse?.coupon?.let { coupon ->
                        Pair(coupon.validCoupon, coupon.couponMessage)
                    }
                } else null
            } else null
        }
        CouponContainerContent(onTextChanged = applyCoupon,
            onRemove = removeCoupon, couponInfo = couponInfo, isDiscountActive = isDiscountActive,
            isExpanded = isExpanded, couponValue = couponValue,
            focusManager = focusManager)
    }
}

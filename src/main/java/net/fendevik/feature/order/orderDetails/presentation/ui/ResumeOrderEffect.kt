/*
 * On an ON_RESUME lifecycle event, refreshes the selected payment card and the order details, then
 * copies the card into uiStateHolder. Any other event does nothing. The review check is passed to
 * getOrderDetails as its callback. When it runs, it may ask the activity for an in-app review and
 * store the time in preferences.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import net.fendevik.feature.order.core.util.DSPreferencesImpl
import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

import java.util.Calendar

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentCardsViewModel
import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard
import net.fendevik.feature.order.orderDetails.presentation.core.utils.requestReview
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

class ResumeOrderEffect(private val event: Lifecycle.Event, private val cardsViewModel: PaymentCardsViewModel, private val viewModel: OrderDetailsViewModel, private val uiStateHolder: MutableState<UiMadaCard?>, private val orderInfoState: State<UiOrderInfo>, private val activity: Activity) {
    suspend fun run() {
        if (event == Lifecycle.Event.ON_RESUME) {
            cardsViewModel.getSelectedCard()
            viewModel.getOrderDetails(orderInfoState.value.orderId) {
                showRatingPopupIfEligible(viewModel, activity)
            }
            // uiStateHolder is updated only after awaitOrderId returns. The card is read from
            // cardsViewModel.selectedCard rather than from the getSelectedCard call.
            viewModel.awaitOrderId()
            uiStateHolder.value = cardsViewModel.selectedCard.value
        }
    }

    companion object {
        // Asks for an app review at most once every 90 days, once the order qualifies.
        fun showRatingPopupIfEligible(
            viewModel: OrderDetailsViewModel,
            activity: Activity
        ) {
            // The preferences must be a DSPreferencesImpl, otherwise this cast throws
            // ClassCastException.
            val shownTime = (viewModel.preferences as DSPreferencesImpl).getRatingAppLastShownTimestamp()
            val now = Calendar.getInstance()
            val currentTime = now.timeInMillis
            now.add(Calendar.MONTH, -4)
            val lastFourMonths = now.timeInMillis
            // 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms. This exceeds Int's range, so the Long
            // literal keeps the product from overflowing.
            val ninetyDaysInMillis = 90L * 24 * 60 * 60 * 1000

            val canShowRateApp = currentTime >= lastFourMonths
            // A review shown 100 days ago gives 8,640,000,000 ms and passes, while one shown 30
            // days ago does not.
            val cooldownCompleted = (currentTime - shownTime) >= ninetyDaysInMillis
            val flagEnabled = viewModel.featureFlags.isRatingAppPopupEnabled() == true
            val order =viewModel.orderDetailsStateRef.value.orderDetails

            // All conditions must hold. A null order hands null to isValidCode.
            if (
                canShowRateApp &&
                cooldownCompleted &&
                flagEnabled &&
                OrderDetailsViewModel.isValidCode(order?.orderStatus) &&
                viewModel.isDelivered()
            ) {
                // The timestamp comes from a fresh Calendar read taken after the review request.
                activity.requestReview()
                (viewModel.preferences as DSPreferencesImpl).saveRatingAppLastShownTimestamp(Calendar.getInstance().timeInMillis)
            }

        }
    }
}

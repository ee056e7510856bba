/*
 * Copies the cart restaurant's delivery-offer facts into the maps view model on every call. On
 * resume it also fetches schedule dates and resets the delivery fee.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.ConfirmDeliveryLocationViewModel

internal suspend fun syncDeliveryInfoState(
    mapsViewModel: BaseMapsViewModel,
    lifecycleEvent: Lifecycle.Event,
    deliveryLocationViewModel: ConfirmDeliveryLocationViewModel,
    subtotalState: State<Number>,
    cartRestaurantState: State<UiCartRestaurant?>,
) {
    // A missing restaurant or offer gives a minimum of 0.0, so the flag is then true only for a
    // negative subtotal. A subtotal of 40 against a minimum of 50 gives true.
    mapsViewModel.isOfferNotApplied.value = subtotalState.value.toDouble() <
            (cartRestaurantState.value?.deliveryOffer?.minimumOrder ?: 0.0)
    mapsViewModel.isOfferExisted.value = cartRestaurantState.value?.deliveryOffer != null
    mapsViewModel.isFixedAmount.value =
        cartRestaurantState.value?.deliveryOffer?.isFixedAmount == true

    when (lifecycleEvent) {
        // Only ON_RESUME fetches dates and sets the fee. Any other event just refreshes the three
        // flags above.
        Lifecycle.Event.ON_RESUME -> {
            if (cartRestaurantState.value?.scheduleEnabled == true) {
                deliveryLocationViewModel.getScheduleOrderDates(cartRestaurantState.value?.branchId)
            }
            // With no offer the fee becomes 0.0, replacing any earlier value.
            mapsViewModel.deliveryFees.doubleValue =
                cartRestaurantState.value?.deliveryOffer?.amount ?: 0.0
        }

        else -> Unit
    }
}

/*
 * Shows a padded white column holding a TrackButton and wires up its two callbacks. A press logs
 * an analytics event. The navigation callback wraps the UiTrackInfo it receives in a
 * NavigateToTrackDriverScreen command and hands that command to the injected onTrackDriver
 * handler. content() is an AnimatedVisibilityScope extension, so it runs inside an
 * AnimatedVisibility block.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo

class TrackDriverContent(
    private val viewModel: OrderDetailsViewModel,
    private val onTrackDriver: (OrderDetailsNavigationHandler) -> Unit,
    private val orderInfoState: State<UiOrderInfo?>,
    private val orderDetailsState: State<OrderDetailsState>
) {
    @Composable
    fun AnimatedVisibilityScope.content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .background(white)
        ) {
            // Both State values are read during composition, so the button recomposes when they
            // change. orderInfo may be null here.
            TrackButton(
                orderInfo = orderInfoState.value,
                orderDetailsState = orderDetailsState.value,
                onTrackDriverPressed = {
                    logTrackDriverPressed()
                },
                navigateToTrackDriver = {
                    navigateToTrackDriver(it)
                }
            )
        }
    }

    private fun navigateToTrackDriver(trackInfo: UiTrackInfo) {
        onTrackDriver(OrderDetailsNavigationHandler.NavigateToTrackDriverScreen(trackInfo))
    }

    private fun logTrackDriverPressed() {
        // The event carries a single parameter, orderId. It is read from
        // viewModel.orderDetailsStateRef at press time, not from the orderDetailsState given to
        // the constructor. When orderDetails is null, calling toString() on the null id yields the
        // text "null" instead of failing.
        val params = HashMap<String, String>()
        params["orderId"] =
            viewModel.orderDetailsStateRef.value.orderDetails?.orderId.toString()

        val event = Event(EventKey.TRACK_DRIVER_PRESSED, params)
        viewModel.analytics.logEvent(event)
    }
}

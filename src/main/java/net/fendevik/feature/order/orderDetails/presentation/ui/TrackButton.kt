package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.SecondaryButton
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo

/**
 * The "track order" button: logs the press, then hands the loaded order's track info (driver,
 * branch, delivery and pickup locations; Y is the latitude, X the longitude) to the navigation.
 * Without loaded details only the press is logged.
 */
@Composable
internal fun TrackButton(
    orderInfo: UiOrderInfo?,
    orderDetailsState: OrderDetailsState,
    onTrackDriverPressed: () -> Unit,
    navigateToTrackDriver: (UiTrackInfo) -> Unit,
) {
    SecondaryButton(
        title = stringResource(R.string.lbl_track_order),
        onClick = {
            onTrackDriverPressed()
            orderDetailsState.orderDetails?.let { details ->
                navigateToTrackDriver(
                    UiTrackInfo(
                        orderId = orderInfo?.orderId ?: details.orderId.toString(),
                        driverId = details.driverId,
                        branchId = details.branchId.toString(),
                        customerLocation = details.deliveryLocationY.toDoubleOrNull()?.let { latitude ->
                            details.deliveryLocationX.toDoubleOrNull()?.let { longitude ->
                                BaseLatLng(latitude, longitude)
                            }
                        },
                        pickupLocationY = details.pickupLocationY,
                        pickupLocationX = details.pickupLocationX,
                    )
                )
            }
        },
    )
}

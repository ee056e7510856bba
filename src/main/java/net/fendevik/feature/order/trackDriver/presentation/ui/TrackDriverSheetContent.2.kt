/*
 * Draws the driver-tracking screen: an app bar, a map, and a contact card laid over the map's top
 * edge. TrackDriverContent passes every caller-owned state into a new TrackDriverSheetContent and
 * invokes it, so all writes made here land in the caller's states. While composing, it works out
 * the pickup and driver coordinates and copies the contact phone from the view model. It also
 * expands the bottom sheet once order or driver details carry a non-zero driverId while the sheet
 * stage is 0. The card's edit button moves the sheet to stage 1 with a 50dp peek height, which
 * stops those automatic expansions.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.core.HmsGmsUtils
import net.fendevik.core.location.presentation.ui.tracking.TrackingGoogleMap
import net.fendevik.core.location.presentation.ui.tracking.TrackingHuaweiMap
import net.fendevik.core.ui.appbar.FendevikNavigationAppBar
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.accent
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo
import net.fendevik.feature.order.trackDriver.presentation.ui.components.ContactInfoShimmer
import net.fendevik.feature.order.trackDriver.presentation.ui.components.CustomerContactInfo
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.DriverDetailsState
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.DriverLocationState
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverNavigationHandler
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverOrderDetailsState
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverViewModel

/**
 * A fresh wrapper is built on every call, and all state lives in the passed-in holders, so nothing
 * is kept between recompositions except what the caller owns.
 */
@Composable
internal fun TrackDriverContent(
    padding: PaddingValues,
    onNavigateBack: (TrackDriverNavigationHandler) -> Unit,
    viewModel: TrackDriverViewModel,
    trackInfoState: State<UiTrackInfo?>,
    driverLocationState: State<DriverLocationState>,
    customerPhoneState: MutableState<String>,
    orderDetailsState: State<TrackDriverOrderDetailsState>,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    sheetStateValue: MutableState<Int>,
    driverDetailsState: State<DriverDetailsState>,
    featureFlags: FendevikFeatureFlags,
    peekHeight: MutableState<Dp>,
) = TrackDriverSheetContent(
    onNavigateBack, viewModel, trackInfoState, driverLocationState, customerPhoneState,
    orderDetailsState, scope, scaffoldState, sheetStateValue, driverDetailsState, featureFlags,
    peekHeight
)(padding)

@Suppress("FunctionName")
private class TrackDriverSheetContent(
    private val onNavigateBack: (TrackDriverNavigationHandler) -> Unit,
    private val viewModel: TrackDriverViewModel,
    private val trackInfoState: State<UiTrackInfo?>,
    private val driverLocationState: State<DriverLocationState>,
    private val customerPhoneState: MutableState<String>,
    private val orderDetailsState: State<TrackDriverOrderDetailsState>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val sheetStateValue: MutableState<Int>,
    private val driverDetailsState: State<DriverDetailsState>,
    private val featureFlags: FendevikFeatureFlags,
    private val peekHeight: MutableState<Dp>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            FendevikNavigationAppBar(
                title = stringResource(id = R.string.track),
                onNavigationClick = {
                    onNavigateBack(
                        TrackDriverNavigationHandler.NavigateBack
                    )
                }
            )

            // A point is built only when both pickup strings are non-null and non-empty. Y goes in
            // as the first coordinate and X as the second, so Y "41.3" with X "69.2" gives
            // BaseLatLng(41.3, 69.2).
            val customerLocation = if (trackInfoState.value?.pickupLocationY.isNullOrEmpty() ||
                trackInfoState.value?.pickupLocationX.isNullOrEmpty()
            ) {
                null
            } else {
                BaseLatLng(
                    trackInfoState.value?.pickupLocationY?.toDouble() ?: 0.0,
                    trackInfoState.value?.pickupLocationX?.toDouble() ?: 0.0
                )
            }
            // Stays null while no driver location is known, so neither map gets a driver point.
            val driverLocation = driverLocationState.value.location?.let {
                BaseLatLng(
                    it.lat,
                    it.lon
                )
            }

            // Runs on every recomposition once an order contact exists. Each run overwrites
            // customerPhoneState with the view model's phone, replacing any value written there
            // elsewhere.
            viewModel.orderContactStateRef.value.orderContact?.let {
                customerPhoneState.value = viewModel.getContactPhone()
            }

            // Expand the sheet once details arrive while the sheet stage is still 0
            orderDetailsState.value.orderDetailsResponse?.let {
                // A driverId of 0 counts as no driver assigned. This check runs during
                // composition, so every recomposition that meets both conditions launches another
                // expand call.
                if (it.driverId != 0 && sheetStateValue.value == 0) {
                    scope.launch {
                        scaffoldState.bottomSheetState.expand()
                    }
                }
            }

            // Applies the same rule to driver details, so either source can open the sheet while
            // the stage is still 0.
            driverDetailsState.value.driverDetails?.let { details ->
                if (details.driverId != 0 && sheetStateValue.value == 0) {
                    scope.launch { scaffoldState.bottomSheetState.expand() }
                }
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Picks the map by device type. The same pickup point goes in as orderLocation for
                // the Huawei map and as restaurantLocation for the Google map, and both receive
                // the customer location from the track info.
                if (HmsGmsUtils.isHuaweiDevice()) {
                    TrackingHuaweiMap(
                        customerLocation = trackInfoState.value?.customerLocation,
                        orderLocation = customerLocation,
                        driverLocation = driverLocation
                    )
                } else {
                    TrackingGoogleMap(
                        customerLocation = trackInfoState.value?.customerLocation,
                        restaurantLocation = customerLocation,
                        driverLocation = driverLocation
                    )
                }

                // Declared after the map inside the same Box, so it is drawn on top of the map,
                // pinned to the top centre with a 20dp inset. The border and the fill use the same
                // 8dp rounded shape.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .border(1.dp, accent, RoundedCornerShape(8.dp))
                        .background(white, RoundedCornerShape(8.dp))
                        .align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Reads the loading flag straight from the view model's contact state, not
                    // from the phone state held here.
                    if (viewModel.orderContactStateRef.value.isLoading) {
                        ContactInfoShimmer()
                    } else {
                        // Plus signs are stripped only for display, so "+12345" shows as "12345"
                        // while customerPhoneState keeps the plus. The edit button appears only
                        // when the flag call returns true.
                        CustomerContactInfo(
                            contactNumber = customerPhoneState.value.replace("+", ""),
                            showEditButton = featureFlags.isUpdateContactEnabled() == true,
                            onEditClick = { resetSheet(sheetStateValue, peekHeight) }
                        )
                    }
                }
            }
        }
    }

    private companion object {

        /**
         * Moves the sheet to stage 1 and sets its peek height to 50dp. Because the stage is no
         * longer 0, the expand checks above stop firing on later recompositions.
         */
        fun resetSheet(
            sheetStateValue: MutableState<Int>,
            peekHeight: MutableState<Dp>
        ) {
            sheetStateValue.value = 1
            peekHeight.value = 50.dp
        }
    }
}

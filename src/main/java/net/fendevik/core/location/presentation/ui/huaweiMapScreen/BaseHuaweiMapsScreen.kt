/*
 * Renders a Huawei map in a Compose Scaffold for picking a location by dragging the map under a
 * fixed centre pin, and reports the resolved address through fullAddressCallback. Camera events
 * flow from the map's listeners into cameraPositionState, whose moving flag, together with
 * userMovedMap, keys the effect that asks BaseMapsViewModel for the address and, when needed, a
 * delivery charge at the camera target. Other effects move the camera the other way: from the view
 * model's current location, a resumed selectedLocation, splLocation or newLocation. The location
 * button and the settings launcher both use LocationService to recentre on the device.
 */
package net.fendevik.core.location.presentation.ui.huaweiMapScreen

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.R
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.presentation.ui.mapScreen.core.components.CurrentLocationFab
import net.fendevik.core.location.presentation.ui.mapScreen.data.MapsRestaurantOrderInfo
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun BaseHuaweiMapsScreen(
    modifier: Modifier,
    showMarker: Boolean = true,
    showShortAddressContainer: Boolean = true,
    useDefuelFloatingActionBtn: Boolean = true,
    mapsRestaurantOrderInfo: MapsRestaurantOrderInfo? = null,
    baseMapsViewModel: BaseMapsViewModel = koinViewModel(),
    isCameraMoving: (Boolean) -> Unit = { },
    selectedLocation: AddressState? = null, // for resuming camera position
    fullAddressCallback: (AddressState) -> Unit = {},
) {
    // The cast throws if the composable is hosted where LocalContext is not an Activity; the
    // activity is what LocationService and the settings flow receive, while the plain context
    // below only feeds the Toast.
    val activity = LocalContext.current as Activity
    val context = LocalContext.current
    val mapView = rememberMapViewWithLifecycle()
    val locationService = koinInject<LocationService>()
    // Read once on first composition, so later reads go through the same state object held by the
    // view model passed in at that time.
    val splCodeState = remember { baseMapsViewModel.splCodeState }
    // Saveable, so a pending gesture survives recreation, unlike the delivery-charge flag below,
    // which falls back to false.
    var userMovedMap by rememberSaveable { mutableStateOf(false) }
    val isDeliveryChargeCalledPreviously = remember { mutableStateOf(false) }

    val cameraPositionState = rememberHuaweiCameraPosition()

    val currentLocation = baseMapsViewModel.currentLatLng
    // Reruns each time the view model publishes a new position and snaps the camera there at zoom
    // 17.5; a null value leaves the camera where it is.
    LaunchedEffect(currentLocation.value) {
        currentLocation.value?.let {
            cameraPositionState.position =
                CameraPosition.fromLatLngZoom(LatLng(it.latitude, it.longitude), 17.5f)
        }
    }

    // Used when location settings are off: on RESULT_OK the location fetch is retried and the
    // camera follows it, otherwise the denial is only logged.
    val settingResultRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            locationService.getCurrentLocation(activity) {
                it?.let {
                    val location = CameraUpdateFactory.newLatLng(
                        LatLng(it.latitude, it.longitude)
                    )
                    cameraPositionState.move(update = location)
                }
            }
        } else {
            Timber.d("appDebug: Denied")
        }
    }

    // Resumes a previously chosen address. The move is skipped when the camera target already
    // equals the saved point, which keeps the current camera on recomposition with the same
    // selection.
    LaunchedEffect(selectedLocation) {
        selectedLocation?.latLng?.let { fullAddressLatLng ->
            val center = BaseLatLng(
                cameraPositionState.position.target.latitude,
                cameraPositionState.position.target.longitude
            )
            if (fullAddressLatLng != center) {
                val location =
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            fullAddressLatLng.latitude,
                            fullAddressLatLng.longitude
                        )
                    )
                cameraPositionState.move(update = location)
                cameraPositionState.position = CameraPosition.fromLatLngZoom(
                    LatLng(
                        fullAddressLatLng.latitude,
                        fullAddressLatLng.longitude
                    ),
                    17.5f
                )
            }
        }
    }
    val currentAddress = baseMapsViewModel.currentAddress
    // Keyed on the isUpdated flag, so it fires when the flag flips rather than on every address
    // change; the body checks the flag again because the effect also runs when it turns false.
    LaunchedEffect(currentAddress.value.isUpdated) {
        if (currentAddress.value.isUpdated) {
            currentAddress.value.latLng?.let {
                // Keeps the caller's title only for the same address. For example, a saved address
                // titled Home that resolves to identical fullAddressDetails is reported as Home;
                // after any drag to a different address the view model's title is used.
                val newTitle = if (
                    selectedLocation?.hasTitle == true &&
                    selectedLocation.fullAddressDetails == currentAddress.value.fullAddressDetails
                ) {
                    selectedLocation.title
                } else {
                    currentAddress.value.title
                }
                fullAddressCallback(
                    AddressState(
                        BaseLatLng(
                            it.latitude,
                            it.longitude
                        ),
                        currentAddress.value.fullAddressDetails,
                        title = newTitle,
                        addressId = currentAddress.value.addressId
                    )
                )
                // Tells the view model this update was delivered, after the callback and only when
                // a LatLng was present.
                baseMapsViewModel.currentAddressStateUpdateHandled()
            }
        }
    }

    // Keyed on userMovedMap and isMoving, so this runs when either flips, not on every camera
    // frame. Work happens only once the camera is idle, a current location is known, and the move
    // came from a gesture. Jobs stop only for a move, not for the rerun that resets the flag.
    LaunchedEffect(userMovedMap, cameraPositionState.isMoving) {
        isCameraMoving(cameraPositionState.isMoving)
        if (userMovedMap || cameraPositionState.isMoving) baseMapsViewModel.stopJobs()
        // Address lookups wait until a first current location is known, so gestures made before
        // that fix are not resolved.
        if (!cameraPositionState.isMoving && baseMapsViewModel.currentLatLng.value != null && userMovedMap) {
            val latLng = BaseLatLng(
                cameraPositionState.position.target.latitude,
                cameraPositionState.position.target.longitude
            )
            // The camera target is the point under the centre pin, so that is what gets resolved.
            baseMapsViewModel.onMarkerStoppedMoving(latLng)
            // Elvis binds tighter than ||, so this reads (check ?: false) || calledBefore. A null
            // check result with no earlier charge skips the request; once a charge has been
            // fetched, every later gesture-driven stop fetches again whatever the check returns.
            if (baseMapsViewModel.checkCallDeliveryCharge(mapsRestaurantOrderInfo, latLng)
                    ?: false || isDeliveryChargeCalledPreviously.value
            ) {
                baseMapsViewModel.getDeliveryCharge(
                    mapsRestaurantOrderInfo?.branchId,
                    latLng,
                    mapsRestaurantOrderInfo?.subTotal ?: 0.0
                )
                isDeliveryChargeCalledPreviously.value = true
            }
            // Clearing the flag reruns this effect with both keys false, which does nothing beyond
            // reporting isMoving.
            userMovedMap = false
        }
    }

    // Runs again when either key changes and then replays both moves; if both values are set,
    // newLocation moves last and decides where the camera ends.
    LaunchedEffect(splCodeState.value.splLocation, baseMapsViewModel.newLocation.value) {
        splCodeState.value.splLocation?.let {
            val location = CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude))
            cameraPositionState.move(update = location)
        }
        baseMapsViewModel.newLocation.value?.let {
            val location = CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude))
            cameraPositionState.move(update = location)
        }
    }

    Scaffold(modifier = modifier,
        floatingActionButton = {
            if (useDefuelFloatingActionBtn) {
                CurrentLocationFab {
                    // Settings being off hands the resolution request to settingResultRequest; a
                    // fetched location moves the camera without changing zoom, while a null result
                    // leaves it unchanged.
                    locationService.getCurrentLocation(activity, onLocationSettingsDisabled = {
                        settingResultRequest.launch(it)
                    }) {
                        it?.let {
                            val location = CameraUpdateFactory.newLatLng(
                                LatLng(
                                    it.latitude,
                                    it.longitude
                                )
                            )
                            cameraPositionState.move(update = location)
                        }
                    }
                }
            }
        }
    ) { innerPadding ->
        Box(
            modifier = modifier.padding(
                innerPadding.calculateTopPadding()
            ), contentAlignment = Alignment.TopStart
        ) {
            AndroidView(
                factory = { mapView },
                update = { view ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The map callback wires every listener that feeds cameraPositionState;
                        // without them isMoving and the camera target would never update and the
                        // address effect would not fire.
                        view.getMapAsync { hMap ->
                            cameraPositionState.map = hMap
                            hMap.uiSettings.isMyLocationButtonEnabled = true
                            hMap.uiSettings.isZoomControlsEnabled = true
                            try {
                                hMap.isMyLocationEnabled = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Idle is the only listener that both clears moving and stores the
                            // final position, and that position is what the address effect reads.
                            hMap.setOnCameraIdleListener {
                                cameraPositionState.moving = false
                                cameraPositionState.rawPosition = hMap.cameraPosition
                            }
                            // A cancelled move clears moving but keeps the last position that the
                            // move listener stored.
                            hMap.setOnCameraMoveCanceledListener {
                                cameraPositionState.moving = false
                            }
                            // Only a start reason equal to 1 marks the move as the user's; any
                            // other reason sets userMovedMap to false, so moves this screen makes
                            // itself do not trigger lookups.
                            hMap.setOnCameraMoveStartedListener { gestureState: Int ->
                                cameraPositionState.moving = true
                                userMovedMap = gestureState == 1
                            }
                            hMap.setOnCameraMoveListener {
                                cameraPositionState.rawPosition = hMap.cameraPosition
                            }

                            // The restaurant marker requires lat and lon to be non-null whenever
                            // order info is passed.
                            if (mapsRestaurantOrderInfo != null) {
                                val options = MarkerOptions()
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_restaurant_location_vectorv2))
                                hMap.addMarker(
                                    options.position(
                                        LatLng(
                                            mapsRestaurantOrderInfo.lat!!,
                                            mapsRestaurantOrderInfo.lon!!
                                        )
                                    )
                                )
                            }
                        }
                    }
                },
            )

            // Pin and short-address box are overlaid at the map's centre, the same point read as
            // the camera target.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The box appears only once a short-address response with ok is present; an
                // invalid entry shows a Toast and requests nothing.
                if (showShortAddressContainer && splCodeState.value.splResponse.ok) {
                    ShortAddress(
                        modifier = Modifier
                            .height(40.dp)
                            .width(97.dp)
                            .clip(shape = RoundedCornerShape(10.dp))
                            .background(Color.White),
                        address = splCodeState.value.splResponse.data.shortAddress,
                        searchTerm = {
                            if (baseMapsViewModel.validateShortAddress(it)) {
                                baseMapsViewModel.getLocationBySplCode(it)
                            } else {
                                Toast.makeText(
                                    context,
                                    R.string.short_address_length_error,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
                }

                Spacer(modifier = Modifier.padding(4.dp))
                if (showMarker) {
                    Image(
                        modifier = Modifier
                            .height(30.dp)
                            .width(40.dp),
                        painter = painterResource(id = R.drawable.ic_track_customer_location),
                        contentDescription = null,
                    )
                }
                // The bottom spacer places the pin's tip near the centre of the column. With the
                // box shown the column is 40 + 8 + 30 + 70 = 148 dp, centre 74, pin spanning 48 to
                // 78; without it 8 + 30 + 35 = 73 dp, centre 36.5, pin 8 to 38.
                Spacer(
                    modifier = if (showShortAddressContainer) {
                        Modifier.height(70.dp)
                    } else {
                        Modifier.height(35.dp)
                    }
                )
            }
        }
    }
}

/*
 * Shows a Google map in Compose, keeps its camera in step with view-model state, and reports the
 * address under the map centre. The camera can be moved by several sources: the view model's
 * current location, a selected address from the caller, a short-address lookup result, the model's
 * newLocation, and the device location fetched through LocationService by the floating button.
 * When a move started by a gesture ends, the centre point goes to the view model, which may also
 * request a delivery charge. Once the model marks its current address as updated, the screen
 * passes an AddressState to fullAddressCallback and tells the model it was handled. userMovedMap
 * is written inside the map content and read by an outer effect, which links the two.
 */
package net.fendevik.core.location.presentation.ui.googleMapsScreen

import android.annotation.SuppressLint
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.R
import net.fendevik.core.location.common.extensions.bitmapDescriptorFromVector
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.presentation.ui.huaweiMapScreen.ShortAddress
import net.fendevik.core.location.presentation.ui.mapScreen.core.components.CurrentLocationFab
import net.fendevik.core.location.presentation.ui.mapScreen.data.MapsRestaurantOrderInfo
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * Every parameter has a default, so callers pass only what differs. The model comes from Koin when
 * none is passed, and all callbacks default to no-ops.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
internal fun BaseGoogleMaps(
    modifier: Modifier = Modifier,
    showMarker: Boolean = true,
    showShortAddressContainer: Boolean = true,
    allowRotation: Boolean = true,
    allowZoom: Boolean = true,
    useDefuelFloatingActionBtn: Boolean = true,
    info: MapsRestaurantOrderInfo? = null,
    model: BaseMapsViewModel = koinViewModel(),
    onMapClicked: (LatLng) -> Unit = {},
    onCameraMoving: (Boolean) -> Unit = {},
    selectedLocation: AddressState? = null,
    fullAddressCallback: (AddressState) -> Unit = {},
) {
    val context = LocalContext.current
    // The hosting context must be an Activity itself, or this cast throws. The activity is what
    // LocationService.getCurrentLocation receives.
    val activity = context as Activity
    val locationService: LocationService = koinInject()
    // Becomes true after the first delivery-charge request from a map move, so each later gesture
    // move asks for the charge again even when checkCallDeliveryCharge does not. Because it uses
    // plain remember, it resets on configuration change, unlike userMovedMap.
    val isDeliveryChargeCalledPreviously = remember { mutableStateOf(false) }

    // Never reassigned after creation. The built-in my-location layer is off, so the user's
    // position shows only through camera moves and the centre pin.
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.NORMAL,
                isBuildingEnabled = true,
                isMyLocationEnabled = false,
                isIndoorEnabled = true,
            )
        )
    }

    // Remembered without keys, so only the allowRotation and allowZoom values from the first
    // composition take effect. allowRotation is mapped to rotation gestures.
    val mapUiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                rotationGesturesEnabled = allowRotation,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = allowZoom,
            )
        )
    }

    // Captures the model's short-address state object on first composition. Reads of .value below
    // still recompose when it changes.
    val splCodeState = remember { model.splCodeState }

    // Shared by every effect below and by the map itself. move() keeps the current zoom, while
    // assigning position sets both target and zoom.
    val cameraPositionState = rememberCameraPositionState()

    // Handles the system dialog that asks the user to turn location settings on; the floating
    // button launches it. On approval it fetches the location and recentres without changing zoom.
    // Any other result is only logged.
    val settingResultRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                locationService.getCurrentLocation(
                    context = activity,
                    currentLocation = { location ->
                        cameraPositionState.move(
                            update = CameraUpdateFactory.newLatLng(
                                LatLng(
                                    location.latitude,
                                    location.longitude
                                )
                            )
                        )
                    }
                )
            } else {
                Timber.d("appDebug: Denied")
            }
        }
    )

    // Keyed on the coordinates, so each new non-null location from the model snaps the camera
    // there at zoom 17.5 without animation. A null value leaves the camera alone.
    LaunchedEffect(key1 = model.currentLatLng.value) {
        model.currentLatLng.value?.let {
            cameraPositionState.position = CameraPosition.fromLatLngZoom(
                LatLng(
                    it.latitude,
                    it.longitude
                ), 17.5f
            )
        }
    }

    // Recentres only when the selected coordinates differ from the camera target by exact
    // BaseLatLng equality. The move keeps the old zoom, and the assignment that follows then fixes
    // zoom at 17.5 on the same point. Neither is a gesture, so the in-map effect clears
    // userMovedMap and this does not trigger onMarkerStoppedMoving.
    LaunchedEffect(key1 = selectedLocation) {
        selectedLocation?.latLng?.let { latLng ->
            if (latLng != BaseLatLng(
                    cameraPositionState.position.target.latitude,
                    cameraPositionState.position.target.longitude
                )
            ) {
                cameraPositionState.move(
                    update = CameraUpdateFactory.newLatLng(
                        LatLng(latLng.latitude, latLng.longitude)
                    )
                )
                cameraPositionState.position = CameraPosition.fromLatLngZoom(
                    LatLng(latLng.latitude, latLng.longitude),
                    17.5f
                )
            }
        }
    }

    LaunchedEffect(key1 = model.currentAddress.value) {
        if (model.currentAddress.value.isUpdated) {

            model.currentAddress.value.latLng?.let {
                // Keeps the caller's title when it has one and its full details match the model's.
                // For example, a selected address titled "Home" with the same details as the
                // geocoded result stays "Home". Otherwise the model's title is used.
                val currentTitle =
                    if (selectedLocation != null && selectedLocation.hasTitle &&
                        selectedLocation.fullAddressDetails == model.currentAddress.value.fullAddressDetails
                    ) {
                        selectedLocation.title
                    } else {
                        model.currentAddress.value.title
                    }
                fullAddressCallback(
                    AddressState(
                        latLng = BaseLatLng(it.latitude, it.longitude),
                        title = currentTitle,
                        fullAddressDetails = model.currentAddress.value.fullAddressDetails,
                        addressId = model.currentAddress.value.addressId
                    )
                )
                // Runs only after the callback. If latLng is null, the update is left marked and
                // nothing is reported.
                model.currentAddressStateUpdateHandled()
            }
        }
    }

    // Saveable, so a pending gesture flag survives configuration changes. Only the in-map effect
    // sets it true.
    val userMovedMap = rememberSaveable {
        mutableStateOf(false)
    }

    // Re-runs when userMovedMap flips or the camera starts or stops moving. It acts only when the
    // camera is idle, a current location is known and the last move came from a gesture. Resetting
    // the flag to false afterwards lets the next gesture flip the key again.
    LaunchedEffect(key1 = userMovedMap.value, key2 = cameraPositionState.isMoving) {
        onCameraMoving(cameraPositionState.isMoving)
        // Called for a move, before the idle check, so it runs even when no new location is
        // processed; not for the rerun that resets the flag, which would cancel the new requests.
        if (userMovedMap.value || cameraPositionState.isMoving) model.stopJobs()
        if (cameraPositionState.isMoving.not() && model.currentLatLng.value != null && userMovedMap.value) {
            // The camera target where the gesture settled becomes the chosen location.
            val newLocation = BaseLatLng(
                cameraPositionState.position.target.latitude,
                cameraPositionState.position.target.longitude
            )
            model.onMarkerStoppedMoving(newLocation)
            /*
            * if the user needs to change location when charge is called previously
            * then we need to recall getDeliveryCharge
            * */
            if (model.checkCallDeliveryCharge(info, newLocation) == true || isDeliveryChargeCalledPreviously.value) {
                model.getDeliveryCharge(
                    branchId = info?.branchId,
                    location = newLocation,
                    subTotal = info?.subTotal ?: 0.0
                )
                isDeliveryChargeCalledPreviously.value = true
            }
            // Changing this key reruns the effect once. With the flag false and the camera idle,
            // that rerun only reports onCameraMoving and skips both stopJobs and this block.
            userMovedMap.value = false
        }
    }

    // Reruns when either the short-address location or the model's newLocation changes. Each
    // non-null value moves the camera and keeps the zoom. If both are set, newLocation is applied
    // last and wins. These are programmatic moves, so they are not treated as user moves.
    LaunchedEffect(
        key1 = splCodeState.value.splLocation,
        key2 = model.newLocation.value
    ) {
        splCodeState.value.splLocation?.let { splLocation ->
            cameraPositionState.move(
                update = CameraUpdateFactory.newLatLng(
                    LatLng(
                        splLocation.latitude,
                        splLocation.longitude
                    )
                )
            )
        }
        model.newLocation.value?.let { newLocation ->
            cameraPositionState.move(
                update = CameraUpdateFactory.newLatLng(
                    LatLng(
                        newLocation.latitude,
                        newLocation.longitude
                    )
                )
            )
        }
    }

    // The floating button fetches the device location, and if location settings are off it
    // launches the settings dialog declared above instead.
    Scaffold(
        modifier = modifier,
        floatingActionButton = {
            if (useDefuelFloatingActionBtn) {
                CurrentLocationFab(
                    onClick = {
                        locationService.getCurrentLocation(
                            context = activity,
                            onLocationSettingsDisabled = {
                                settingResultRequest.launch(it)
                            },
                            currentLocation = { location ->
                                cameraPositionState.move(
                                    update = CameraUpdateFactory.newLatLng(
                                        LatLng(
                                            location.latitude,
                                            location.longitude
                                        )
                                    )
                                )
                            }
                        )
                    }
                )
            }
        }
    ) { paddingValue ->
        Box(
            modifier = modifier.padding(paddingValue.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // Taps on points of interest and plain map taps both reach onMapClicked with the
            // tapped coordinates.
            GoogleMap(
                cameraPositionState = cameraPositionState,
                properties = mapProperties.value,
                uiSettings = mapUiSettings.value,
                onPOIClick = { pointOfInterest ->
                    onMapClicked(pointOfInterest.latLng)
                },
                onMapClick = onMapClicked
            ) {
                info?.let {
                    // When info is given, its lat and lon must be non-null, or the !! operators
                    // throw.
                    val position = LatLng(info.lat!!, info.lon!!)
                    Marker(
                        state = MarkerState(position = position),
                        icon = bitmapDescriptorFromVector(context, R.drawable.ic_restaurant_location_vectorv2)
                    )
                }
                // Declared inside the map content, keyed on isMoving. At each move start it
                // records whether a gesture caused it, and any other reason clears the flag.
                // Nothing happens when the move stops, so the flag stays set until the outer
                // effect consumes it.
                LaunchedEffect(cameraPositionState.isMoving) {
                    if (cameraPositionState.isMoving) {
                        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
                            userMovedMap.value = true
                        } else {
                            userMovedMap.value = false
                        }
                    }
                }
            }

            // Overlay centred on the map. The pin's bottom edge sits close to the map centre,
            // which is the point sent to onMarkerStoppedMoving.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shown only when enabled and the last lookup response reports ok.
                if (showShortAddressContainer && splCodeState.value.splResponse.ok) {
                    ShortAddress(
                        modifier = Modifier
                            .height(40.dp)
                            .width(97.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White),
                        address = splCodeState.value.splResponse.data.shortAddress,
                        searchTerm = {
                            if (!model.validateShortAddress(it)) {
                                Toast.makeText(
                                    context,
                                    R.string.short_address_length_error,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                model.getLocationBySplCode(it)
                            }
                        }
                    )
                }

                // Padding on all sides gives this spacer 8dp of height.
                Spacer(modifier = Modifier.padding(4.dp))

                // With no content description, accessibility services treat the pin as decorative.
                if (showMarker) {
                    Image(
                        modifier = Modifier
                            .height(30.dp)
                            .width(40.dp),
                        painter = painterResource(id = R.drawable.ic_track_customer_location),
                        contentDescription = null
                    )
                }

                // Offsets the pin so its bottom lands near the centre. With the address box shown,
                // the stack is 40+8 above, 30 for the pin and 70 below, 148 in total. The centre
                // falls at 74 and the pin bottom at 78. Without the box, the stack is 8+30+35=73,
                // so the centre is at 36.5 and the pin bottom at 38.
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

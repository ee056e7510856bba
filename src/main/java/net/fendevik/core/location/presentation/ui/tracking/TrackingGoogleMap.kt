/*
 * Draws a full-width Google Map with up to three markers: customer, restaurant and driver. Each
 * marker is built from a nullable location and a vector drawable, which is turned into a bitmap
 * descriptor through the context. The camera is set up once from the first customer position,
 * while the marker positions are read again from the arguments on each recomposition.
 */
package net.fendevik.core.location.presentation.ui.tracking

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.R
import net.fendevik.core.location.common.extensions.bitmapDescriptorFromVector

/**
 * Shows the customer, restaurant and driver on one map. Any null location gets no marker.
 */
@Composable
fun TrackingGoogleMap(
    customerLocation: BaseLatLng? = null,
    restaurantLocation: BaseLatLng? = null,
    driverLocation: BaseLatLng? = null
) {
    // The context is needed to turn the drawable resources into bitmap descriptors for the marker
    // icons.
    val context: Context = LocalContext.current
    // Nothing in this function writes to this state, so zoom controls stay off for the life of the
    // composition.
    val mutableUISettings = remember {
        mutableStateOf(MapUiSettings(zoomControlsEnabled = false))
    }
    // Null when customerLocation is null. remember keeps this first value, so later customer
    // positions never move the center.
    val mutableMapCenterPoint = remember {
        mutableStateOf(customerLocation?.let { LatLng(it.latitude, it.longitude) })
    }
    // The camera starts at zoom 15 over the first customer position, if there is one. After that,
    // it only moves through cameraPositionState.
    val cameraPositionState = rememberCameraPositionState {
        // If the first customerLocation is null, no position is set here, so the camera keeps the
        // default from rememberCameraPositionState.
        mutableMapCenterPoint.value?.let { position = CameraPosition.fromLatLngZoom(it, 15f) }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // uiSettings is read from remembered state, so the map would only pick up new settings if
        // that state were replaced.
        GoogleMap(
            cameraPositionState = cameraPositionState,
            uiSettings = mutableUISettings.value,
        ) {
            // Marker state is built from the current argument on each recomposition, so a new
            // customerLocation moves the marker even though the camera stays where it started.
            customerLocation?.let { origin ->
                Marker(
                    state = MarkerState(
                        position = LatLng(
                            origin.latitude, origin.longitude
                        )
                    ),
                    icon = bitmapDescriptorFromVector(context, R.drawable.ic_track_customer_location)
                )
            }

            // The restaurant marker follows the same rule, with its own drawable and no marker
            // when the value is null.
            restaurantLocation?.let { destination ->
                Marker(
                    state = MarkerState(
                        position = LatLng(
                            destination.latitude, destination.longitude
                        )
                    ),
                    icon = bitmapDescriptorFromVector(
                        context,
                        R.drawable.ic_restaurant_location_vectorv2
                    )
                )
            }

            // The driver marker also tracks each new driverLocation without moving the camera.
            driverLocation?.let { driverLatLng ->
                Marker(
                    state = MarkerState(
                        position = LatLng(
                            driverLatLng.latitude,
                            driverLatLng.longitude
                        )
                    ),
                    icon = bitmapDescriptorFromVector(context, R.drawable.ic_track_driver_location)
                )
            }
        }
    }
}

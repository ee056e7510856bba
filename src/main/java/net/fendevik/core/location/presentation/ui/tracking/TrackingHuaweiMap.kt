package net.fendevik.core.location.presentation.ui.tracking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.ui.huaweiMapScreen.rememberMapViewWithLifecycle

/**
 * The HMS twin of [TrackingGoogleMap]: shows the customer, order and driver on one map. Any null
 * location gets no marker; the camera starts at zoom 15 over the first customer position.
 */
@Composable
fun TrackingHuaweiMap(
    customerLocation: BaseLatLng? = null,
    orderLocation: BaseLatLng? = null,
    driverLocation: BaseLatLng? = null
) {
    val mapView = rememberMapViewWithLifecycle()
    val mapCenterPoint = remember {
        customerLocation?.let { LatLng(it.latitude, it.longitude) }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = {
                mapView.getMapAsync { hMap ->
                    hMap.uiSettings.isZoomControlsEnabled = false
                    mapCenterPoint?.let {
                        hMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
                    }
                }
                mapView
            },
            update = { view ->
                // Markers are redrawn from the locations passed in most recently.
                view.getMapAsync { hMap ->
                    hMap.clear()
                    customerLocation?.let {
                        hMap.addMarker(
                            MarkerOptions().position(LatLng(it.latitude, it.longitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_track_customer_location))
                        )
                    }
                    orderLocation?.let {
                        hMap.addMarker(
                            MarkerOptions().position(LatLng(it.latitude, it.longitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_restaurant_location_vectorv2))
                        )
                    }
                    driverLocation?.let {
                        hMap.addMarker(
                            MarkerOptions().position(LatLng(it.latitude, it.longitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_track_driver_location))
                        )
                    }
                }
            }
        )
    }
}

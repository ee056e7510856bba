package net.fendevik.core.location.presentation.ui.huaweiMapScreen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng

/**
 * The camera of a Huawei map as Compose state. The map screen sets [moving] and [rawPosition] from
 * the map's camera listeners; until a [map] is attached, moves are kept and applied to it once it
 * is.
 */
class CameraPositionState(position: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 0f)) {

    var moving: Boolean by mutableStateOf(false)

    val isMoving: Boolean
        get() = moving

    var rawPosition: CameraPosition by mutableStateOf(position)

    private val pendingUpdates = mutableListOf<CameraUpdate>()

    var map: HuaweiMap? = null
        set(value) {
            field = value
            if (value != null) {
                value.moveCamera(CameraUpdateFactory.newCameraPosition(rawPosition))
                pendingUpdates.forEach { value.moveCamera(it) }
                pendingUpdates.clear()
                rawPosition = value.cameraPosition
            }
        }

    var position: CameraPosition
        get() = rawPosition
        set(value) = move(CameraUpdateFactory.newCameraPosition(value))

    fun move(update: CameraUpdate) {
        val attached = map
        if (attached == null) {
            pendingUpdates.add(update)
        } else {
            attached.moveCamera(update)
            rawPosition = attached.cameraPosition
        }
    }

    companion object {
        /** Saves the camera as target, zoom, tilt and bearing. */
        val Saver: Saver<CameraPositionState, List<Any>> = Saver(
            save = {
                val p = it.position
                listOf(p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing)
            },
            restore = {
                CameraPositionState(
                    CameraPosition(
                        LatLng(it[0] as Double, it[1] as Double),
                        it[2] as Float,
                        it[3] as Float,
                        it[4] as Float
                    )
                )
            }
        )
    }
}

/*
 * Handles location on both Huawei HMS and Google GMS, picking the SDK on each call through
 * HmsGmsUtils.isHuaweiDevice(). getCurrentLocation and doInitialLocationCheck both run
 * checkLocationSetting first and act only in its onEnabled or onDisabled callbacks, which also
 * update isLocationServiceEnabled. The stored home location lives in LocalUserSource: reads and
 * saves are suspend calls, while clearing runs in a background coroutine. Two Compose state flags
 * record manual location entry and location changes for callers to observe.
 */
package net.fendevik.core.location.domain.service

import android.content.Context
import android.content.IntentSender
import android.location.Location

import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.core.HmsGmsUtils

import org.koin.core.component.KoinComponent

internal class LocationServiceImpl(
    private val localUserSource: LocalUserSource
) : LocationService, KoinComponent {

    /**
     * Starts false and is rewritten by each settings-check outcome, so it reflects the last
     * completed check rather than the live device state.
     */
    override var isLocationServiceEnabled: Boolean = false
        private set

    override fun getCurrentLocation(
        context: Context,
        onLocationSettingsDisabled: (IntentSenderRequest) -> Unit,
        currentLocation: (BaseLatLng) -> Unit
    ) {
        // The position is read only after the settings check succeeds; when settings are off, the
        // resolvable request is handed to the caller instead.
        checkLocationSetting(
            context = context,
            onDisabled = {
                isLocationServiceEnabled = false
                onLocationSettingsDisabled(it)
            },
            onEnabled = {
                isLocationServiceEnabled = true
                if (HmsGmsUtils.isHuaweiDevice()) {
                    // Uses the provider's cached last fix rather than requesting a fresh one; when
                    // that fix is null nothing is delivered and currentLocation is never called.
                    LocationServices
                        .getFusedLocationProviderClient(context)
                        .lastLocation
                        .addOnSuccessListener { location ->
                            location?.let {
                                val latLng = BaseLatLng(it.latitude, it.longitude)
                                currentLocation(latLng)
                            }
                        }
                } else {
                    com.google.android.gms.location
                        .LocationServices
                        .getFusedLocationProviderClient(context)
                        .lastLocation
                        .addOnSuccessListener { location ->
                            location?.let {
                                val latLng = BaseLatLng(it.latitude, it.longitude)
                                currentLocation(latLng)
                            }
                        }
                }
            }
        )
    }

    override fun checkLocationSetting(
        context: Context,
        onDisabled: (IntentSenderRequest) -> Unit,
        onEnabled: () -> Unit
    ) {
        // Both branches build the same request, a one-second interval at high accuracy; only the
        // SDK classes differ.
        if (HmsGmsUtils.isHuaweiDevice()) {
            val locationRequest = LocationRequest.create().apply {
                interval = 1000
                fastestInterval = 1000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            // The settings client compares the device's current location settings with what this
            // request needs; success means they already satisfy it.
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(context)

            client
                .checkLocationSettings(builder.build())
                .addOnSuccessListener {
                    onEnabled()
                }.addOnFailureListener { exception ->
                    if (exception is ResolvableApiException) {
                        // A resolvable failure carries a resolution that the caller can launch as
                        // an IntentSenderRequest, for example through an ActivityResult launcher,
                        // to ask the user to turn location on.
                        try {
                            val intentSender = exception.resolution
                            onDisabled(IntentSenderRequest.Builder(intentSender).build())
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                    } else {
                        // For failures that cannot be resolved, neither onEnabled nor onDisabled
                        // runs; only the flag is cleared.
                        isLocationServiceEnabled = false
                    }
                }
        } else {
            val locationRequest =
                com.google.android.gms.location.LocationRequest.create().apply {
                    interval = 1000
                    fastestInterval = 1000
                    priority = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
                }
            val builder =
                com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(
                    locationRequest
                )
            val client =
                com.google.android.gms.location.LocationServices.getSettingsClient(context)

            client
                .checkLocationSettings(builder.build())
                .addOnSuccessListener {
                    onEnabled()
                }.addOnFailureListener { exception ->
                    if (exception is com.google.android.gms.common.api.ResolvableApiException) {
                        try {
                            val intentSender = exception.resolution
                            onDisabled(IntentSenderRequest.Builder(intentSender).build())
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                    } else {
                        isLocationServiceEnabled = false
                    }
                }
        }
    }

    /**
     * Exposed read-only through didSetLocationManually; this class only ever sets it to true.
     */
    private val mutableDidSetLocationManually: MutableState<Boolean> = mutableStateOf(value = false)
    override fun didSetLocationManually(): State<Boolean> = mutableDidSetLocationManually

    override fun setLocationManually() {
        mutableDidSetLocationManually.value = true
    }

    /**
     * Unlike getCurrentLocation, a disabled setting here also clears the saved home location, and
     * the resolution request is dropped rather than passed on.
     */
    override fun doInitialLocationCheck(context: Context) {
        checkLocationSetting(
            context = context,
            onDisabled = {
                removeHomeLocation()
                isLocationServiceEnabled = false
            },
            onEnabled = { isLocationServiceEnabled = true }
        )
    }

    /**
     * Flag with a plain getter and setter; callers decide when to set and reset it.
     */
    private val locationChanged: MutableState<Boolean> = mutableStateOf(false)
    override fun didLocationChanged(): Boolean = locationChanged.value
    override fun locationChanged(value: Boolean) {
        locationChanged.value = value
    }

    /**
     * Lives as long as this instance and runs on the IO dispatcher; it is used only for clearing
     * the home location.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Builds two Location objects only to use the platform distance calculation; the provider
     * names passed in play no part in the result.
     */
    override fun calculateDistanceByKM(firstLatLng: BaseLatLng, secondLatLng: BaseLatLng): Double {
        val location1 = Location("First Location")
            .apply {
                latitude = firstLatLng.latitude
                longitude = firstLatLng.longitude
            }
        val location2 = Location("Second Location").apply {
            latitude = secondLatLng.latitude
            longitude = secondLatLng.longitude
        }
        // distanceTo returns metres as a Float; dividing by 1000.0 gives kilometres as a Double,
        // so 1500 m becomes 1.5.
        val distanceInMeters = location1.distanceTo(location2)
        return distanceInMeters / 1000.0
    }

    private fun removeHomeLocation() {
        // Fire-and-forget: the method returns before the write finishes, so an immediate
        // getHomeLocation may still see the old value.
        coroutineScope.launch {
            localUserSource.saveUserHomeLocation(null)
        }
    }

    override suspend fun getHomeLocation(): UserLocation? {
        val value = localUserSource.getUserHomeLocation()
        // Takes only the first emission of the stored flow and stops collecting; it returns null
        // if the flow completes without emitting.
        return value.firstOrNull()
    }

    override suspend fun saveHomeLocation(userLocation: UserLocation) {
        localUserSource.saveUserHomeLocation(userLocation)
    }

    /**
     * Delegates to the same background clear used by doInitialLocationCheck.
     */
    override fun clearHomeLocation() {
        removeHomeLocation()
    }
}

/*
 * Contract for checking device location settings, reading the current position, measuring distance
 * and keeping a stored home location. Settings and position results come back through callbacks,
 * while home-location reads and writes are suspend functions.
 */
package net.fendevik.core.location.domain.service

import android.content.Context

import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.State

import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.common.data.BaseLatLng

interface LocationService {
    
    val isLocationServiceEnabled: Boolean
    /**
     * Returns observable Compose state, so readers such as composables see later changes rather
     * than a snapshot.
     */
    fun didSetLocationManually(): State<Boolean>
    
    fun setLocationManually()
    
    fun doInitialLocationCheck(context: Context)
    
    fun checkLocationSetting(
        context: Context,
        onDisabled: (IntentSenderRequest) -> Unit,
        onEnabled: () -> Unit,
    )
    
    /**
     * onLocationSettingsDisabled defaults to a no-op, so callers that cannot resolve settings may
     * omit it.
     */
    fun getCurrentLocation(
        context: Context,
        onLocationSettingsDisabled: (IntentSenderRequest) -> Unit = {},
        currentLocation: (BaseLatLng) -> Unit,
    )
    
    fun calculateDistanceByKM(firstLatLng: BaseLatLng, secondLatLng: BaseLatLng): Double
    
    fun clearHomeLocation()
    
    fun locationChanged(value: Boolean)
    
    fun didLocationChanged(): Boolean
    
    suspend fun getHomeLocation(): UserLocation?
    
    suspend fun saveHomeLocation(userLocation: UserLocation)
}

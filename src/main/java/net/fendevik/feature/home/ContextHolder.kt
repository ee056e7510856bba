package net.fendevik.feature.home

import android.content.Context
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.common.data.BaseLatLng

class ContextHolder(val context: Context) {
    /** The address at [latLng] from the platform geocoder, or null when it finds none. */
    suspend fun getLocationFromCoordinates(latLng: BaseLatLng): UserLocation? = ReverseGeocodeLambda(this, latLng)()
}

/*
 * Turns a coordinate into a UserLocation with the platform Geocoder in the default locale, asks
 * for at most one address and returns null when none is found.
 */
package net.fendevik.feature.home

import android.location.Geocoder
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.common.data.BaseLatLng
import java.util.Locale

internal class ReverseGeocodeLambda(
    private val owner: ContextHolder,
    private val latLng: BaseLatLng
) {
    @Suppress("DEPRECATION")
    suspend operator fun invoke(): UserLocation? {
        val coder = Geocoder(owner.context, Locale.getDefault())
        // A null result from getFromLocation counts the same as no match.
        val addresses = coder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.toList()
            ?: emptyList()
        if (addresses.isNotEmpty()) return UserLocation(
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            addressTitle = addresses[0].subLocality ?: addresses[0].countryName ?: "",
            addressDetails = addresses[0].getAddressLine(0) ?: "",
            addressId = null
        )
        return null
    }
}

/*
 * Resolves a coordinate pair to a user location and stores it as the home location through the
 * owning view model's local user source.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fendevik.core.common.data.BaseLatLng

class SaveHomeLocation(
    private val owner: HomeViewModel,
    private val location: BaseLatLng
) {
    suspend operator fun invoke() {
        val helper = owner.locationHelper
        // The lookup runs on the IO dispatcher, off the caller's thread.
        val userLocation = withContext(Dispatchers.IO) { helper.getLocationFromCoordinates(location) }
        // A null lookup result saves nothing.
        userLocation?.let {
            owner.localUserSource.saveUserHomeLocation(userLocation = userLocation)
        }
    }
}

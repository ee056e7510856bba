/*
 * Forwards each received user location unchanged to the holder's onLocationAvailable.
 */
package net.fendevik.feature.home

import net.fendevik.core.cache.data.local.data.UserLocation

class UserLocationCollector(private val viewModel: LocationAvailabilityHolder) {
    suspend operator fun invoke(locationState: UserLocation) {
		viewModel.onLocationAvailable(locationState)
	}
}

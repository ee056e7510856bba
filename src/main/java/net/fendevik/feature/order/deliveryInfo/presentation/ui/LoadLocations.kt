/*
 * Suspends until the given locations view model's getLocations call returns.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel

internal suspend fun loadLocations(
    locationsViewModel: LocationsViewModel
) {
    locationsViewModel.getLocations()
}

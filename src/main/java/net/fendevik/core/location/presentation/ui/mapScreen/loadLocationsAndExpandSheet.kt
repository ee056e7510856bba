/*
 * Requests locations from the view model, then expands the scaffold's bottom sheet.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.BottomSheetScaffoldState

import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel

suspend fun loadLocationsAndExpandSheet(
    viewModel: LocationsViewModel,
    scaffoldState: BottomSheetScaffoldState
) {
    viewModel.getLocations()
    // This runs only after getLocations returns, so the request always starts before the sheet
    // opens.
    scaffoldState.bottomSheetState.expand()
}

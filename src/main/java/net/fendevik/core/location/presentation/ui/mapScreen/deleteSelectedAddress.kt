/*
 * Passes the chosen address straight to the view model's deleteAddress, adding no checks or other
 * work of its own.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel

fun deleteSelectedAddress(viewModel: LocationsViewModel, address: UiAddress) {
    viewModel.deleteAddress(address)
}

/*
 * Hides the saved-addresses modal sheet, suspending the calling coroutine until hide returns.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSavedAddressesSheetFourteen(savedAddressesSheetState: ModalBottomSheetState) {
    savedAddressesSheetState.hide()
}

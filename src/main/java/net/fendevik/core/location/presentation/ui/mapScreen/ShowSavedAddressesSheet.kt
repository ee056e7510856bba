/*
 * Shows the saved-addresses modal sheet, suspending the calling coroutine until the show animation
 * finishes.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun showSavedAddressesSheet(savedAddressesBottomSheetState: ModalBottomSheetState) {
    savedAddressesBottomSheetState.show()
}

/*
 * Hides the saved-addresses modal sheet, suspending the calling coroutine until the hide animation
 * finishes.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSavedAddressesSheet(savedAddressesBottomSheetState: ModalBottomSheetState) {
    savedAddressesBottomSheetState.hide()
}

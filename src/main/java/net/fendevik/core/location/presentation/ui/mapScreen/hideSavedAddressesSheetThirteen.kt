/*
 * Suspends the caller while the saved-addresses modal sheet is hidden through its hide call.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSavedAddressesSheetThirteen(savedAddressesSheetState: ModalBottomSheetState) {
    savedAddressesSheetState.hide()
}

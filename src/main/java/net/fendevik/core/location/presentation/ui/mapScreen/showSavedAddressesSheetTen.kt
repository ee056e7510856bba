/*
 * Shows the given modal sheet, suspending the caller until the show call returns.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun showSavedAddressesSheetTen(sheetState: ModalBottomSheetState) {
    sheetState.show()
}

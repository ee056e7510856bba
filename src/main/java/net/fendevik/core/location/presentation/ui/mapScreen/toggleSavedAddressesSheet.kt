/*
 * Flips the modal sheet's visibility, showing it when hidden and hiding it otherwise, and suspends
 * during either call.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun toggleSavedAddressesSheet(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible.not()) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}

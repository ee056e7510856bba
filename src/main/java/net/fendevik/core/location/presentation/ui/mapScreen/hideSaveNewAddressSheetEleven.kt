/*
 * Suspends the caller until the given modal sheet's hide call returns.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSaveNewAddressSheetEleven(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

/*
 * Hides the given modal sheet; it must run in a coroutine because hide suspends.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSaveNewAddressSheetTen(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

/*
 * Hides the modal bottom sheet, suspending until the hide finishes.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.material.ModalBottomSheetState

class HideSheetAction(private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}

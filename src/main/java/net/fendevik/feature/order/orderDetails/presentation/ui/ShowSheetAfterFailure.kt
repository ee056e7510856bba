/*
 * Opens the modal bottom sheet, suspending until the show completes.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.material.ModalBottomSheetState

class ShowSheetAfterFailure(private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        sheetState.show()
    }
}

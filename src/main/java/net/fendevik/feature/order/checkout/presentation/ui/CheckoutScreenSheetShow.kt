/*
 * Suspends until the given modal bottom sheet has been shown.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}

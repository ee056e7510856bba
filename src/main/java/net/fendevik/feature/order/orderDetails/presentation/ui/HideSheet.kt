/*
 * Suspends until the given modal bottom sheet has been hidden.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

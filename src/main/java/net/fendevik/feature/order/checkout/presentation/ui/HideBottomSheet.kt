/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheet(
    sheetState: ModalBottomSheetState
) {
    sheetState.hide()
}

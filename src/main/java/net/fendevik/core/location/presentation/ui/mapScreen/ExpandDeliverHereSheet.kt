/*
 * Expands the deliver-here scaffold's bottom sheet, suspending the calling coroutine until the
 * expand animation ends.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.BottomSheetScaffoldState

suspend fun expandDeliverHereSheet(deliverHereSheetScaffoldState: BottomSheetScaffoldState) {
    deliverHereSheetScaffoldState.bottomSheetState.expand()
}

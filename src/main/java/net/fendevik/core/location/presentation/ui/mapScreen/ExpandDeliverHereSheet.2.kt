/*
 * Suspends until the deliver-here scaffold's bottom sheet finishes expanding, so callers must run
 * it in a coroutine.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.BottomSheetScaffoldState

suspend fun expandDeliverHereSheet(deliverHereSheetScaffoldState: BottomSheetScaffoldState) {
    deliverHereSheetScaffoldState.bottomSheetState.expand()
}

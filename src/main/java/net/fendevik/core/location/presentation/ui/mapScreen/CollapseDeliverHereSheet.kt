/*
 * Collapses the deliver-here scaffold's bottom sheet, suspending the calling coroutine until the
 * collapse animation ends.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.BottomSheetScaffoldState

suspend fun collapseDeliverHereSheet(deliverHereSheetScaffoldState: BottomSheetScaffoldState) {
    deliverHereSheetScaffoldState.bottomSheetState.collapse()
}

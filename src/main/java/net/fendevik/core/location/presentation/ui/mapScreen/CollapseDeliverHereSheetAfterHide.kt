/*
 * Collapses the deliver-here scaffold's bottom sheet and suspends until the animation ends; no
 * hide step happens here.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.BottomSheetScaffoldState

suspend fun collapseDeliverHereSheetAfterHide(deliverHereSheetScaffoldState: BottomSheetScaffoldState) {
    deliverHereSheetScaffoldState.bottomSheetState.collapse()
}

/*
 * Suspends while the deliver-here scaffold's bottom sheet animates into its collapsed state.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.BottomSheetScaffoldState

suspend fun collapseDeliverHereSheet(deliverHereSheetScaffoldState: BottomSheetScaffoldState) {
    deliverHereSheetScaffoldState.bottomSheetState.collapse()
}

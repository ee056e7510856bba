/*
 * Suspends until the bottom sheet of the given BottomSheetScaffoldState has finished expanding.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.material.BottomSheetScaffoldState

internal suspend fun expandBottomSheetTwo(bottomSheetScaffoldState: BottomSheetScaffoldState) =
    bottomSheetScaffoldState.bottomSheetState.expand()

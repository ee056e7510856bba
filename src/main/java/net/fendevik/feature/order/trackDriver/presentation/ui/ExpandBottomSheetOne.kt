/*
 * Suspends until the bottom sheet inside the given BottomSheetScaffoldState has finished
 * expanding.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.material.BottomSheetScaffoldState

internal suspend fun expandBottomSheetOne(bottomSheetScaffoldState: BottomSheetScaffoldState) =
    bottomSheetScaffoldState.bottomSheetState.expand()

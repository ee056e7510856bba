package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

/**
 * Waits for the sheet to hide, then empties the error text and sets the current place-order
 * state's error to null. A cancelled hide leaves both unchanged.
 */
internal suspend fun resetPlaceOrderAfterHideAlt(
    sheetState: ModalBottomSheetState,
    errorText: MutableState<String>,
    placeOrderState: State<PlaceOrderState>
) {
    sheetState.hide()
    errorText.value = ""
    placeOrderState.value.payAndPlaceOrderError = null
}

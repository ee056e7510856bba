/*
 * Hides the modal sheet, then clears the error text and the place-order error on the state's
 * current object. If the hide is cancelled, neither is cleared.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

internal suspend fun resetPlaceOrderAfterHide(
    sheetState: ModalBottomSheetState,
    errorText: MutableState<String>,
    placeOrderState: State<PlaceOrderState>
) {
    sheetState.hide()
    errorText.value = ""
    placeOrderState.value.payAndPlaceOrderError = null
}

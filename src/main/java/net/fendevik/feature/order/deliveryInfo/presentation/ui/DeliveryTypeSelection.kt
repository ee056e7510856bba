/*
 * Renders the delivery-type bottom sheet and writes the user's choice back into state owned by the
 * caller. When the sheet reports a save, the companion helper clears the expanded flag held in the
 * ref. It copies the chosen text and fee into the shared states only when a fee came back. It then
 * hides the sheet in the caller's coroutine scope. Because the states and the sheet come from
 * outside, the caller sees these changes on its next recomposition.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.DeliveryTypeBottomSheet

internal class DeliveryTypeSelection(
    private val deliveryTypeExpandedRef: Ref.ObjectRef<MutableState<Boolean>>,
    private val selectedTextState: MutableState<String>,
    private val selectedFeesState: MutableState<Long?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {

    @Composable
    fun renderContent(columnScope: ColumnScope) {
        DeliveryTypeBottomSheet(
            onSaveClick = { selectedText, fees ->
                onDeliveryTypeSelected(
                    deliveryTypeExpandedRef = deliveryTypeExpandedRef,
                    selectedTextState = selectedTextState,
                    selectedFeesState = selectedFeesState,
                    scope = scope,
                    sheetState = sheetState,
                    selectedText = selectedText,
                    fees = fees
                )
            },
        )
    }

    companion object {
        /**
         * A null fee keeps the previous text and fee. The flag is still cleared and the sheet
         * still hides, so closing without a fee acts as a cancel.
         */
        private fun onDeliveryTypeSelected(
            deliveryTypeExpandedRef: Ref.ObjectRef<MutableState<Boolean>>,
            selectedTextState: MutableState<String>,
            selectedFeesState: MutableState<Long?>,
            scope: CoroutineScope,
            sheetState: ModalBottomSheetState,
            selectedText: String,
            fees: Long?,
        ) {
            // The ref's element is read at call time, so this clears whichever MutableState the
            // ref holds when the save happens.
            deliveryTypeExpandedRef.element.value = false
            if (fees != null) {
                selectedTextState.value = selectedText
                selectedFeesState.value = fees
            }
            // hide() suspends while the sheet animates, so it is launched in the supplied scope
            // rather than run from the plain click callback.
            scope.launch { sheetState.hide() }
        }
    }
}

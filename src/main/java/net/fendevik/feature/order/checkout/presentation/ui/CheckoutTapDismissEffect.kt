/*
 * Turns taps into focus dismissal: invoke hands the pointer input scope to detectTapGestures, and
 * each tap sets the shared flag to false and clears focus. invoke keeps suspending while gestures
 * are being watched.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private class CheckoutTapDismissEffect(
    private val state: MutableState<Boolean>,
    private val focusManager: FocusManager
) {
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(onTap = { dismissFocus(state, focusManager, it) })
    }

    companion object {
        fun dismissFocus(state: MutableState<Boolean>, manager: FocusManager, offset: Offset) {
            // The flag is cleared before focus is, whatever the tap offset.
            state.value = false
            manager.clearFocus()
        }
    }
}

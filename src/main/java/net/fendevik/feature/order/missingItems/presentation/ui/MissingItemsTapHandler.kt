/*
 * Clears keyboard focus whenever the user taps the area that this pointer input handles.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectClearFocusOnTap(
    focusManager: FocusManager
) {
    // detectTapGestures suspends while it waits for taps, so this must run inside a pointer input
    // block.
    detectTapGestures(
        onTap = { clearFocusOnTap(focusManager, it) }
    )
}

internal fun clearFocusOnTap(focusManager: FocusManager, offset: Offset?) {
    // The tap offset is ignored, and false asks for a non-forced clear.
    focusManager.clearFocus(false)
}

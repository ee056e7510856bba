/*
 * Toggles a PDF view between a scale of 1 and a 2x zoom on each double-tap by writing the scale
 * and offset states it was given, and whatever reads those states sees the change.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PdfDoubleTapHandler(
    private val scaleState: MutableFloatState,
    private val offsetXState: MutableFloatState,
    private val offsetYState: MutableFloatState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectDoubleTap()

    suspend fun PointerInputScope.detectDoubleTap() {
        detectTapGestures(
            onDoubleTap = { offset ->
                onDoubleTap(
                    minScale = 1f,
                    scaleState = scaleState,
                    offsetXState = offsetXState,
                    offsetYState = offsetYState,
                    offset = offset,
                )
            },
        )
    }

    private fun onDoubleTap(
        minScale: Float,
        scaleState: MutableFloatState,
        offsetXState: MutableFloatState,
        offsetYState: MutableFloatState,
        offset: Offset,
    ) {
        // Any scale above 1 counts as zoomed: 1.5 or 3 goes back to 1 with both offsets reset to
        // 0, while exactly 1 jumps to 2 and leaves the offsets as they were.
        if (scaleState.value > minScale) {
            scaleState.value = minScale
            offsetXState.value = 0f
            offsetYState.value = 0f
        } else {
            scaleState.value = 2f
        }
    }
}

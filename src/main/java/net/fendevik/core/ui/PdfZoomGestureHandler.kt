/*
 * Applies pinch zoom and pan to a PDF view, clamping scale to 1..5 and allowing pan only while
 * zoomed in. lastScale holds the last committed scale and is the base that each zoom factor
 * multiplies.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlin.ranges.coerceIn

class PdfZoomGestureHandler(
    val lastScale: Ref.FloatRef,
    val scaleState: MutableFloatState,
    val offsetXState: MutableFloatState,
    val offsetYState: MutableFloatState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectZoom()

    suspend fun PointerInputScope.detectZoom() {
        // panZoomLock false lets panning and zooming happen in the same gesture, and rotation and
        // centroid are ignored.
        detectTransformGestures(panZoomLock = false) { _, pan, zoom, _ ->
            applyTransform(
                lastScale = lastScale,
                minScale = 1f,
                maxScale = 5f,
                threshold = 0.01f,
                scaleState = scaleState,
                offsetXState = offsetXState,
                offsetYState = offsetYState,
                pan = pan,
                zoom = zoom,
            )
        }
    }

    private fun applyTransform(
        lastScale: Ref.FloatRef,
        minScale: Float,
        maxScale: Float,
        threshold: Float,
        scaleState: MutableFloatState,
        offsetXState: MutableFloatState,
        offsetYState: MutableFloatState,
        pan: Offset,
        zoom: Float,
    ) {
        // Example: lastScale 2 and zoom 1.1 give 2.2, while at 5 a zoom of 1.2 gives 6, clamped
        // back to 5.
        val newScale = (lastScale.element * zoom).coerceIn(minScale, maxScale)
        // Steps of 0.01 or less are dropped without moving lastScale, so the next event multiplies
        // the same base again. At a clamp limit the difference is 0 and nothing is written.
        if (kotlin.math.abs(newScale - lastScale.element) > threshold) {
            scaleState.value = newScale
            lastScale.element = scaleState.value
        }

        // Panning depends on scaleState, not lastScale, and at scale 1 any pan is discarded and
        // the view snaps back to offset 0.
        if (scaleState.value > minScale) {
            offsetXState.value += pan.x
            offsetYState.value += pan.y
        } else {
            offsetXState.value = 0f
            offsetYState.value = 0f
        }
    }
}

/*
 * Shows a PDF in a full-size lazy column whose content comes from the view model's render state.
 * PdfViewer collects that state with lifecycle awareness and hands it to populatePdfList, which
 * adds an optional sticky title header and one item for the pages. ZoomableImage keeps its scale
 * and offsets in remembered state that two gesture handlers write and the graphics layer reads.
 */
package net.fendevik.core.ui.presentation.ui.pdf

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.jvm.internal.Ref
import kotlin.math.max
import net.fendevik.core.ui.PdfDoubleTapHandler
import net.fendevik.core.ui.PdfViewerItem
import net.fendevik.core.ui.PdfViewerStickyHeader
import net.fendevik.core.ui.PdfZoomGestureHandler
import net.fendevik.core.ui.presentation.ui.pdf.manipulator.PdfRenderState
import net.fendevik.core.ui.presentation.ui.pdf.manipulator.PdfViewerViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun PdfViewerRoute(
    onBackClicked: () -> Unit
) {
    PdfViewer(onBackClicked = onBackClicked)
}

@Composable
fun PdfViewer(
    model: PdfViewerViewModel = koinViewModel(),
    onBackClicked: () -> Unit
) {
    // Collection pauses while the lifecycle is below started. The State holder itself, not a
    // snapshot of its value, is passed on to the list builder and the page item.
    val state = model.state.collectAsStateWithLifecycle()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            populatePdfList(state, onBackClicked, this)
        }
    )
}

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    bitmap: ImageBitmap
) {
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    // Scale recorded by the zoom gesture handler between gesture events
    val previousScale = remember { Ref.FloatRef().apply { element = 1f } }
    // Both handlers share the same scale and offset holders, so a pinch and a double tap act on
    // one transform. Remember keeps each handler across recompositions.
    val zoomHandler = remember { PdfZoomGestureHandler(previousScale, scale, offsetX, offsetY) }
    val doubleTapHandler = remember { PdfDoubleTapHandler(scale, offsetX, offsetY) }
    // Scale is clamped to at least 1 when drawn, so a stored 0.5 still renders at full size.
    // Offsets are applied exactly as stored.
    Image(
        bitmap = bitmap,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = modifier
            .pointerInput(Unit, zoomHandler)
            .pointerInput(Unit, doubleTapHandler)
            .graphicsLayer(
                scaleX = max(1f, scale.floatValue),
                scaleY = max(1f, scale.floatValue),
                translationX = offsetX.floatValue,
                translationY = offsetY.floatValue
            )
    )
}

fun populatePdfList(
    state: State<PdfRenderState>,
    onBackClicked: () -> Unit,
    scope: LazyListScope
) {
    // The header is added only when the state has a title. A null title leaves just the page item.
    state.value.title?.let { title ->
        scope.stickyHeader {
            PdfViewerStickyHeader(title = title, onBackClick = onBackClicked).content(this)
        }
    }
    scope.item {
        PdfViewerItem(viewState = state).content(this)
    }
}

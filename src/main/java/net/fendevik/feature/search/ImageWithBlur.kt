/*
 * Shows an image at full width and then a full-size box painted with a vertical gradient from
 * transparent to white. The two are emitted as siblings, so in a stacking parent the gradient lies
 * over the image.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
internal fun ImageWithBlur(
    imageRes: Int,
) {
    FendevikImage(
        modifier = Modifier.fillMaxWidth(),
        imageRes = imageRes,
    )

    // The box comes after the image so it is drawn on top. fillMaxSize stretches the gradient over
    // the parent's full height, not just the image's.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                // The three colours are spaced evenly, so halfway down the overlay is already 90%
                // white.
                drawContent()

                // Fades the content into white towards the bottom.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = 0.9f),
                            Color.White,
                        ),
                        startY = 0f,
                        endY = size.height,
                    ),
                )
            },
    )
}

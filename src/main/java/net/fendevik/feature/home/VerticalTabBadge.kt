/*
 * Draws a small text badge on a radial gradient from the accent color to white. The gradient is
 * centered at the top corner on the layout's end side, so it mirrors under right-to-left layouts.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun VerticalTabBadge(
    modifier: Modifier = Modifier,
    label: String,
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Compose resolves an infinite coordinate to the drawn width. In left-to-right layouts the
    // gradient therefore centers on the top-right corner, and in right-to-left layouts on the
    // top-left corner.
    val center = if (isRtl) Offset.Zero else Offset(Float.POSITIVE_INFINITY, 0f)
    Box(
        modifier = modifier
            .clip(
                EvolvTheme.shapes.sun.copy(
                    bottomStart = CornerSize(EvolvTheme.spacing.non)
                )
            )
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(
                        EvolvTheme.colors.content.accent.default,
                        Color.White
                    ),
                    center = center,
                    radius = 250f
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 1.dp),
            text = label,
            style = EvolvTheme.typography.label.xSmall,
            color = EvolvTheme.colors.content.onColor
        )
    }
}

/*
 * Draws a button as a Row whose modifier chain adds outer padding, an elevated shaped surface, a
 * click handler and inner padding, then lays out the caller's content centered inside it.
 */
package com.fendevik.evolv.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.surface

/**
 * touchTargetSize is applied to each side, so 4.dp by 6.dp adds 8.dp of width and 12.dp of height
 * around the surface; enabled only gates the click, not how the surface is drawn.
 */
@Composable
fun BasicButton(
    containerColor: Color,
    elevation: Dp,
    shape: Shape,
    touchTargetSize: DpSize,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {

    // The surface takes elevation as a Float in pixels, so 3.dp at density 2.0 becomes 6f.
    val elevationPx: Float = with(LocalDensity.current) {
        elevation.toPx()
    }

    // Order matters: touchTargetSize pads outside the surface as margin, not dimensions; clickable follows
    // surface so taps cover only the drawn shape, and contentPadding comes last so it stays
    // tappable.
    val buttonModifier = modifier
        .padding(horizontal = touchTargetSize.width, vertical = touchTargetSize.height)
        .surface(shape, containerColor, null, elevationPx)
        .clickable(enabled = enabled, onClick = onClick)
        .padding(contentPadding)

    // spacedBy puts spacing only between children and centers the group when the Row is wider than
    // its content; with the default 0.dp the children touch.
    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Content runs in RowScope, so children can use weight or align inside the padded area.
        content()
    }
}

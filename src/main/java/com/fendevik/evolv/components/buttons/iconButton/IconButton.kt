/*
 * Draws a button that shows only an icon. Every visual value comes from IconButtonProperties for
 * the chosen style and size. The public IconButton passes container color, shape, padding, touch
 * target, elevation and click handling to BasicButton. A private Icon overload then works out the
 * icon's size and tint from the same style, size and enabled flag.
 */
package com.fendevik.evolv.components.buttons.iconButton

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.fendevik.evolv.components.buttons.BasicButton
import com.fendevik.evolv.components.foundation.Icon

@Composable
public fun IconButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: IconButtonProperties.Style = IconButtonProperties.Style.Primary,
    size: IconButtonProperties.Size = IconButtonProperties.Size.Medium,
    isEnabled: Boolean = true,
) {
    // Each with(IconButtonProperties) makes that object the receiver, so the style and size calls
    // inside it resolve.
    BasicButton(
        containerColor = with(IconButtonProperties) { style.containerColor(enabled = isEnabled) },
        shape = IconButtonProperties.Shape,
        contentPadding = with(IconButtonProperties) { size.contentPadding() },
        touchTargetSize = with(IconButtonProperties) { size.touchTargetSize() },
        elevation = with(IconButtonProperties) { style.elevation(enabled = isEnabled) },
        onClick = onClick,
        enabled = isEnabled,
        modifier = modifier,
    ) {
        // This call matches the private overload below, because it passes style, size and
        // isEnabled.
        Icon(
            style = style,
            size = size,
            isEnabled = isEnabled,
            painter = icon,
            contentDescription = "",
        )
    }
}

@Composable
private fun Icon(
    style: IconButtonProperties.Style,
    size: IconButtonProperties.Size,
    isEnabled: Boolean,
    painter: Painter,
    contentDescription: String,
) {
    // This call passes modifier and tint, which the private overload does not accept, so it goes
    // to the imported foundation Icon rather than calling itself.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier.size(
            size = with(IconButtonProperties) { size.iconSize() },
        ),
        tint = with(IconButtonProperties) { style.contentColor(enabled = isEnabled) },
    )
}

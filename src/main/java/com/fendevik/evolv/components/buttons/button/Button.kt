package com.fendevik.evolv.components.buttons.button

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.buttons.BasicButton
import com.fendevik.evolv.components.buttons.button.ButtonProperties.ButtonColors
import com.fendevik.evolv.components.buttons.button.ButtonProperties.Size
import com.fendevik.evolv.components.buttons.button.ButtonProperties.Style
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text

/**
 * Icons are optional; the label is always shown.
 */
@Composable
public fun Button(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    style: Style = Style.Primary,
    size: Size = Size.Medium,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    colors: (ButtonColors.Builder.() -> Unit)? = null,
) {
    val defaultColors = ButtonProperties.defaultButtonColors(style)
    // Keyed on style because defaultColors derives only from it; a new colors lambda instance also
    // rebuilds the colors, while a changed enabled state does not, since enabled is resolved per
    // color lookup below.
    val buttonColors = remember(style, colors) {
        // A null colors block leaves the style's default colors unchanged.
        ButtonColors.create(defaultColors) { colors?.invoke(this) }
    }

    BasicButton(
        onClick = onClick,

        // Apply the button container color based on its enabled state
        containerColor = buttonColors.containerColor(enabled),

        // Use the predefined shape for the button
        shape = ButtonProperties.shape,

        // Set content padding for text and icon alignment
        contentPadding = with(ButtonProperties) { size.contentPadding() },

        // Set space between icons and label based on size
        spacing = with(ButtonProperties) { size.itemSpacing() },

        // Ensure minimum size for bigger touch target
        touchTargetSize = with(ButtonProperties) { size.touchTargetSize() },

        // Elevation depends on the style and the enabled state
        elevation = with(ButtonProperties) { style.elevation(enabled) },

        modifier = modifier,
        enabled = enabled,
    ) {
        // Display leading icon if provided
        leadingIcon?.let { Icon(buttonColors.leadingIconColor(enabled), size, it, label) }

        // Text label for the button with ellipsis for overflow
        Label(label, size, buttonColors.contentColor(enabled), Modifier.weight(1f, false))

        // Display trailing icon if provided
        trailingIcon?.let { Icon(buttonColors.trailingIconColor(enabled), size, it, label) }
    }
}

@Composable
private fun Icon(
    color: Color,
    size: Size,
    painter: Painter,
    label: String,
) {
    // The button label doubles as the icon's content description, so both icons share it.
    Icon(painter, label, Modifier.size(with(ButtonProperties) { size.iconSize() }), color)
}

@Composable
private fun Label(label: String, size: Size, color: Color, modifier: Modifier = Modifier) {
    // Ellipsis only takes effect when the width is bounded, which the caller's non-filling weight
    // provides while leaving room for the icons.
    Text(
        label,
        modifier,
        color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = with(ButtonProperties) { size.labelStyle() },
    )
}

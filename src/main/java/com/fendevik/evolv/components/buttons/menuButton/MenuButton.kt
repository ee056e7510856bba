/*
 * Draws a menu button with BasicButton, which gets the container, padding, spacing and click
 * handling. The content is an optional leading image, a one-line label and a trailing chevron
 * icon. All sizes, colors and spacing come from MenuButtonProperties, and the enabled flag sets
 * both whether the button is enabled and the colors of the label and icons.
 */
package com.fendevik.evolv.components.buttons.menuButton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.fendevik.evolv.R
import com.fendevik.evolv.components.buttons.BasicButton
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text

/**
 * A disabled button keeps the same container color, because both container colors come from the
 * same theme token; only the label and icon colors change.
 */
@Composable
fun MenuButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    image: Painter? = null,
    enabled: Boolean = true,
) {
    BasicButton(
        containerColor = MenuButtonProperties.containerColor(enabled),
        elevation = MenuButtonProperties.Elevation,
        shape = ButtonProperties.shape,
        touchTargetSize = MenuButtonProperties.TouchTargetSize,
        onClick = onClick,
        contentPadding = MenuButtonProperties.ContentPadding,
        modifier = modifier,
        spacing = MenuButtonProperties.ItemSpacing,
        enabled = enabled,
        content = {

            if (image != null) {
                // The image is tinted only when disabled, where contentColor(false, true) gives
                // disabledContentColor; when enabled, color is null, so the painter keeps its own
                // colors.
                Image(
                    painter = image,
                    color = if (!enabled) MenuButtonProperties.contentColor(
                        enabled = false,
                        filterSpecified = true,
                    ) else null,
                    size = MenuButtonProperties.LeadingIconSize,
                    contentDescription = label,
                )
            }


            Label(
                label = label,
                enabled = enabled,
            )


            Image(
                painter = painterResource(R.drawable.ic_chevron_down),
                color = MenuButtonProperties.contentColor(
                    enabled = enabled,
                    filterSpecified = false,
                ),
                size = MenuButtonProperties.TrailingIconSize,
                contentDescription = label,
            )
        }
    )
}

@Composable
private fun Image(
    painter: Painter,
    color: Color? = null,
    size: Dp,
    contentDescription: String,
) {
    // The named modifier and colorFilter arguments exist only on the foundation Image, so this
    // call resolves to it and not to this wrapper. A null color gives no color filter.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier.size(size),
        colorFilter = color?.let { ColorFilter.tint(it) },
    )
}

@Composable
private fun Label(
    label: String,
    enabled: Boolean,
) {
    // The label stays on one line and ends in an ellipsis when it is too long.
    Text(
        text = label,
        style = MenuButtonProperties.LabelTextStyle,
        overflow = TextOverflow.Ellipsis,
        color = MenuButtonProperties.contentColor(
            enabled = enabled,
            filterSpecified = false,
        ),
        maxLines = 1,
    )
}

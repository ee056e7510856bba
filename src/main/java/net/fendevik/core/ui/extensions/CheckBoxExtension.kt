/*
 * Draws a labelled checkbox whose square box toggles through onValueChange, fills with an animated
 * colour, and reveals a check icon that slides in from the left. The caller owns the checked
 * state: the box only reports the requested new value, and the composable redraws when the caller
 * passes a new checked flag. The label beside it has its own onClick and is underlined, so tapping
 * the text does not toggle the box.
 */
package net.fendevik.core.ui.extensions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.CheckIconContent

@Composable
fun RoundedCornerCheckbox(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Float = 24F,
    activeColor: Color = EvolvTheme.colors.surface.accent.default,
    checkColor: Color = EvolvTheme.colors.content.onColor,
    borderColor: Color = EvolvTheme.colors.border.accent.default,
    shape: Shape = EvolvTheme.shapes.mars,
    onValueChange: (Boolean) -> Unit,
    onClick: () -> Unit = {},
) {
    // When unchecked, the fill animates to checkColor, the same colour the check icon is tinted
    // with.
    val background by animateColorAsState(
        if (checked) activeColor else checkColor,
        label = ""
    )
    // Captured here so the slide-in offset lambda can convert dp to pixels.
    val density = LocalDensity.current
    Row(
        modifier = modifier.heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered so the same interaction source survives recomposition; with indication null,
        // no press ripple is drawn on the box.
        val interactionSource = remember { MutableInteractionSource() }
        // The box is size dp square; background and border both use the shape, with the 1 dp
        // border drawn over the fill.
        Box(
            Modifier.size(size.dp).toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onValueChange = onValueChange
            ).background(
                background, shape
            ).border(1.dp, borderColor, shape),
            contentAlignment = Alignment.Center
        ) {
            // The icon enters with a 500 ms slide and a 500 ms expansion from the start edge, and
            // leaves with only a fade.
            androidx.compose.animation.AnimatedVisibility(
                visible = checked,
                enter =
                    slideInHorizontally(animationSpec = tween(500)) {
                        // The start offset is minus half the box size, so a 24 dp box starts the
                        // icon 12 dp to the left, converted to pixels.
                        with(density) {
                            (size * -0.5F).dp.roundToPx()
                        }
                    } + expandHorizontally(animationSpec = tween(500), expandFrom = Alignment.Start),
                exit = fadeOut(),
            ) {
                // Tinted with checkColor so it contrasts with the activeColor fill shown while
                // checked.
                CheckIconContent(tint = checkColor)
            }
        }
        // The label runs onClick only and never calls onValueChange, so tapping the text leaves
        // the checked state unchanged.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = EvolvTheme.spacing.turtle)
                .underline(EvolvTheme.colors.content.primary.default)
                .clickable(onClick = onClick),
            style = EvolvTheme.typography.label.medium.copy(
                color = EvolvTheme.colors.content.primary.default,
            )
        )
    }
}

/*
 * Holds the menu button's fixed sizes and its values from EvolvTheme. Those theme values are read
 * through composable getters, so they must be read during composition and follow the current
 * theme. containerColor and contentColor choose from a MenuButtonColors set that is built again on
 * each read of Colors.
 */
package com.fendevik.evolv.components.buttons.menuButton

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

object MenuButtonProperties {
    /**
     * Zero in both dimensions; MenuButton passes it to BasicButton as touchTargetSize.
     */
    internal val TouchTargetSize = DpSize(0.dp, 0.dp)

    internal val Elevation = 2.dp

    internal val LeadingIconSize = 28.dp

    val Shape: CornerBasedShape
        @Composable
        get() = EvolvTheme.shapes.sun

    val ContentPadding: PaddingValues
        @Composable
        get() = PaddingValues(
            horizontal = EvolvTheme.spacing.butterfly,
            vertical = EvolvTheme.spacing.bee,
        )

    val LabelTextStyle: TextStyle
        @Composable
        get() = EvolvTheme.typography.label.medium

    val ItemSpacing: Dp
        @Composable
        get() = EvolvTheme.spacing.bee

    val TrailingIconSize: Dp
        @Composable
        get() = EvolvTheme.iconSizes.cat

    /**
     * The enabled and disabled container colors use the same theme token, so disabling the button
     * changes only the content color.
     */
    private val Colors: MenuButtonColors
        @Composable
        get() = MenuButtonColors(
            containerColor = EvolvTheme.colors.surface.primary.default,
            contentColor = EvolvTheme.colors.content.primary.default,
            disabledContainerColor = EvolvTheme.colors.surface.primary.default,
            disabledContentColor = EvolvTheme.colors.content.disabled,
        )

    @Composable
    internal fun containerColor(enabled: Boolean): Color {
        return if (enabled) {
            Colors.containerColor
        } else {
            Colors.disabledContainerColor
        }
    }

    @Composable
    internal fun contentColor(
        enabled: Boolean,
        filterSpecified: Boolean,
    ): Color {
        // If enabled and filterSpecified are both true, the result is Color.Unspecified. If
        // enabled is true and filterSpecified is false, it is contentColor. If disabled, it is
        // disabledContentColor, whatever filterSpecified is.
        return if (enabled) {
            if (filterSpecified) Color.Unspecified else Colors.contentColor
        } else {
            Colors.disabledContentColor
        }
    }

    /**
     * A plain class that does not override equals, so two instances with equal colors are still
     * different by identity.
     */
    class MenuButtonColors(
        val containerColor: Color,
        val disabledContainerColor: Color,
        val contentColor: Color,
        val disabledContentColor: Color,
    )
}

/*
 * Exposes the tab bar's icon size, label style, spacing and colours as composable getters, so
 * every read resolves against the current EvolvTheme instead of being fixed when the object is
 * first loaded. contentColor chooses between the two content colours in Colors according to
 * selection state.
 */
package com.fendevik.evolv.components.tabBar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal object TabBarProperties {

    class TabBarColors(
        val containerColor: Color,
        val contentColor: Color,
        val selectedContentColor: Color,
    )

    @get:Composable
    val IconSize: Dp
        get() = EvolvTheme.iconSizes.fox

    @get:Composable
    val LabelStyle: TextStyle
        get() = EvolvTheme.typography.label.xSmall

    @get:Composable
    val BottomPadding: Dp
        get() = EvolvTheme.spacing.deer


    @get:Composable
    val TabBarItemVerticalItemSpacing: Dp
        get() = EvolvTheme.spacing.bee

    @get:Composable
    val TabBarItemTopPadding: Dp
        get() = EvolvTheme.spacing.frog

    /**
     * A fresh TabBarColors is built on each read, taken from the active colour scheme's surface
     * and content groups.
     */
    @get:Composable
    val Colors: TabBarColors
        get() = TabBarColors(
            containerColor = EvolvTheme.colors.surface.primary.default,
            contentColor = EvolvTheme.colors.content.tertiary.default,
            selectedContentColor = EvolvTheme.colors.content.primary.default
        )

    /**
     * contentColor(true) gives content.primary.default and contentColor(false) gives
     * content.tertiary.default.
     */
    @Composable
    internal fun contentColor(selected: Boolean): Color {
        return if (selected) {
            Colors.selectedContentColor
        } else {
            Colors.contentColor
        }
    }

}

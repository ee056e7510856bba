/*
 * Supplies the default look of the segmented controls. Shapes, icon size, spacing and colors come
 * from EvolvTheme inside composable getters, so they follow the current theme, while the fixed
 * sizes and spring specs are plain values built once. iconColor picks one of the Colors icon
 * colors by selection state.
 */
package com.fendevik.evolv.components.segmentedControls

import androidx.compose.animation.core.spring
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Properties of the [SegmentedControls].
 */
object SegmentedControlsProperties {
    val Shape: CornerBasedShape
        @Composable
        get() = EvolvTheme.shapes.sun

    val IndicatorShape: CornerBasedShape
        @Composable
        get() = EvolvTheme.shapes.sun

    internal val IndicatorSize = DpSize(36.dp, 28.dp)
    val iconSize
        @Composable
        get() = EvolvTheme.iconSizes.cat
    internal val ControlSize = DpSize(36.dp, 28.dp)
    val ControlElevation @Composable get() = 2.dp

    val ContainerContentPadding
        @Composable
        get() = EvolvTheme.spacing.ant

    val ControlsItemSpacing
        @Composable
        get() = EvolvTheme.spacing.bee

    /**
     * Damping ratio 0.75 is below 1, so the spring overshoots slightly before settling; the icon
     * color spec below uses the same values.
     */
    internal val IndicatorAnimationSpec =
        spring<Float>(dampingRatio = 0.75f, stiffness = 200f)

    internal val IconAnimationSpec =
        spring<Color>(dampingRatio = 0.75f, stiffness = 200f)

    /**
     * Each read builds a new SegmentedControlsColors from the current theme, so it can only be
     * read during composition.
     */
    val Colors: SegmentedControlsColors
        @Composable
        get() = SegmentedControlsColors(
            containerColor = EvolvTheme.colors.bg.secondary.default,
            indicatorColor = EvolvTheme.colors.surface.tertiary,
            iconColor = EvolvTheme.colors.content.tertiary.default,
            selectedIconColor = EvolvTheme.colors.content.primary.default
        )

    class SegmentedControlsColors(
        val containerColor: Color,
        val indicatorColor: Color,
        val iconColor: Color,
        val selectedIconColor: Color,
    )

    @Composable
    internal fun iconColor(selected: Boolean): Color {
        // For example, selected = true returns the theme's primary content color, and false
        // returns the tertiary one.
        return when (selected) {
            true -> Colors.selectedIconColor
            false -> Colors.iconColor
        }
    }
}

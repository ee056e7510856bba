/*
 * Supplies the look of a search field from the current theme: text style, shape, spacing, padding
 * per size, icon size, elevation, and colors that depend on style, enabled and active state. Most
 * values are composable getters, so they are read during composition and follow the active theme.
 * The colors and elevation holders are built anew on each read. checkActive turns enabled, focus
 * and text into the kind of flag that contentColor takes as active.
 */
package com.fendevik.evolv.components.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

object SearchProperties {
    enum class Size { Regular, Small }

    @Composable
    fun getTextStyle(): TextStyle {
        return EvolvTheme.typography.label.medium
    }

    val shape: CornerBasedShape
        @Composable
        get() = EvolvTheme.shapes.sun

    val itemSpacing
        @Composable
        get() = EvolvTheme.spacing.frog

    val borderThickness
        @Composable get() = 0.5.dp

    @Composable
    internal fun contentPadding(size: Size) = when (size) {
        Size.Regular -> PaddingValues(
            horizontal = EvolvTheme.spacing.cat,
            vertical = EvolvTheme.spacing.turtle
        )

        Size.Small -> PaddingValues(
            horizontal = EvolvTheme.spacing.bird,
            vertical = EvolvTheme.spacing.frog
        )
    }

    val iconSize
        @Composable
        get() = EvolvTheme.iconSizes.fox

    enum class Style { Default, Solid }

    @Composable
    internal fun elevation(style: Style) = with(LocalDensity.current) {
        when (style) {
            Style.Default -> searchElevation.defaultElevation.toPx()
            Style.Solid -> searchElevation.solidElevation.toPx()
        }
    }

    @Composable
    internal fun borderColor(style: Style, enabled: Boolean) = when {
        enabled -> when (style) {
            Style.Default -> colors.borderColor
            Style.Solid -> colors.solidBorderColor
        }

        else -> colors.disabledContainerColor
    }

    @Composable
    internal fun containerColor(style: Style, enabled: Boolean) = when {
        enabled -> when (style) {
            Style.Default -> colors.containerColor
            Style.Solid -> colors.solidContainerColor
        }

        else -> colors.disabledContainerColor
    }

    @Composable
    internal fun contentColor(enabled: Boolean, active: Boolean): Color {
        // Order matters: disabled is checked before active, so a disabled field never shows the
        // active color.
        return when {
            !enabled -> colors.disabledContentColor
            active -> colors.activeContentColor
            else -> colors.contentColor
        }
    }

    /**
     * A disabled field is never active; otherwise focus alone, or any non-whitespace text, makes
     * it active. For example, enabled and unfocused with value "  " gives false, and with value
     * "a" gives true.
     */
    internal fun checkActive(enabled: Boolean, focused: Boolean, value: String) = when {
        !enabled -> false
        focused -> true
        value.isNotBlank() -> true
        else -> false
    }

    class SearchColors internal constructor(
        val containerColor: Color,
        val disabledContainerColor: Color,
        val solidContainerColor: Color,
        val borderColor: Color,
        val solidBorderColor: Color,
        val contentColor: Color,
        val activeContentColor: Color,
        val disabledContentColor: Color,
        val cursorColor: Color,
    )

    /**
     * Every color is read from the current theme; the cursor uses the same token as the active
     * content color.
     */
    val colors: SearchColors
        @Composable
        get() = SearchColors(
            containerColor = EvolvTheme.colors.bg.primary.default,
            disabledContainerColor = EvolvTheme.colors.bg.disabled,
            solidContainerColor = EvolvTheme.colors.bg.secondary.default,
            borderColor = EvolvTheme.colors.bg.primary.default,
            solidBorderColor = EvolvTheme.colors.border.default,
            contentColor = EvolvTheme.colors.content.tertiary.default,
            activeContentColor = EvolvTheme.colors.content.primary.default,
            disabledContentColor = EvolvTheme.colors.content.disabled,
            cursorColor = EvolvTheme.colors.content.primary.default,
        )

    class SearchElevation internal constructor(
        val defaultElevation: Dp,
        val solidElevation: Dp,
    )

    /**
     * Private, so callers get elevation only as pixels through elevation(style).
     */
    private val searchElevation
        @Composable
        get() = SearchElevation(
            defaultElevation = 2.dp,
            solidElevation = 0.dp
        )
}

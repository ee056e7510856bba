package com.fendevik.evolv.components.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Properties of the [Snackbar].
 */
object SnackbarProperties {
    val Shape: CornerBasedShape
        @Composable
        get() = EvolvTheme.shapes.neptune

    val LeadingIconSize
        @Composable
        get() = EvolvTheme.iconSizes.fox

    val DismissIconSize
        @Composable
        get() = EvolvTheme.iconSizes.cat

    val ContentTextStyle
        @Composable
        get() = EvolvTheme.typography.paragraph.small.regular

    val ActionTextStyle
        @Composable
        get() = EvolvTheme.typography.label.small

    /**
     * Compile-time constant, so unlike the theme-based values it needs no composition and can be
     * used wherever a constant is required.
     */
    const val CONTENT_MAX_LINES = 3

    /**
     * A new instance is built on every read. PaddingValues with a single value applies the same
     * padding to all four sides.
     */
    val Spacing: SnackbarSpacings
        @Composable
        get() = SnackbarSpacings(
            contentPadding = PaddingValues(EvolvTheme.spacing.turtle),
            leadingIconEndPadding = EvolvTheme.spacing.koala,
            contentEndPadding = EvolvTheme.spacing.cat,
            dismissActionStartPadding = EvolvTheme.spacing.cat
        )

    /**
     * Container and content both use the inverted tokens, so the two stay paired as a contrasting
     * set.
     */
    val Colors: SnackbarColors
        @Composable
        get() = SnackbarColors(
            containerColor = EvolvTheme.colors.bg.primary.invert,
            contentColor = EvolvTheme.colors.content.primary.invert
        )

    /**
     * Represents the colors used in the [Snackbar].
     *
     * @property containerColor background container color.
     * @property contentColor foreground content color.
     */
    class SnackbarColors(
        val containerColor: Color,
        val contentColor: Color,
    )

    /**
     * Represents the spacing used in the [Snackbar].
     *
     * @property contentPadding space between the container edges and the [Snackbar] content.
     * @property leadingIconEndPadding space between the leading icon and the rest of the
     * [Snackbar] content.
     * @property contentEndPadding space between the [Snackbar] content and the trailing action or
     * icon.
     * @property dismissActionStartPadding space before the action or dismiss icon button.
     */
    class SnackbarSpacings(
        val contentPadding: PaddingValues,
        val leadingIconEndPadding: Dp,
        val contentEndPadding: Dp,
        val dismissActionStartPadding: Dp,
    )
}

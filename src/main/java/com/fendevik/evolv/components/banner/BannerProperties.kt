/*
 * Gathers the styling a banner draws from the Evolv theme: shape, padding, text styles, icon size,
 * line limits, stroke widths, and per-type icons and colors. Most values are @Composable getters,
 * so they read the current theme on every call and must be read during composition. Each banner
 * Type is mapped by extension functions to a drawable and to four colors, all taken from the
 * BannerColors that Colors builds. Size only chooses how many lines the headline and paragraph may
 * take.
 */
package com.fendevik.evolv.components.banner

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.R
import com.fendevik.evolv.foundation.theme.EvolvTheme

object BannerProperties {

    val Shape: CornerBasedShape
        @Composable get() = EvolvTheme.shapes.neptune

    val VerticalPadding: Dp
        @Composable get() = EvolvTheme.spacing.koala

    val HeadlineTextStyle: TextStyle
        @Composable get() = EvolvTheme.typography.paragraph.medium.emphasized

    val ParagraphTextStyle: TextStyle
        @Composable get() = EvolvTheme.typography.paragraph.small.regular

    val IconSize: Dp
        @Composable get() = EvolvTheme.iconSizes.deer

    /**
     * The when is exhaustive over Type, so adding a Type fails to compile until it gets an icon
     * here and an entry in each color mapping below.
     */
    internal fun Type.icon(): Int = when (this) {
        Type.Natural -> R.drawable.ic_question_mark_diamond_fill
        Type.Negative -> R.drawable.ic_xmark_octagon_fill
        Type.Positive -> R.drawable.ic_checkmark_circle_filled
        Type.Warning -> R.drawable.ic_info_filled
    }

    /**
     * Regular gets 2 headline lines; Large, the only other Size, gets 3.
     */
    internal fun Size.headlineMaxLines(): Int = if (this == Size.Regular) 2 else 3

    /**
     * Regular gets 4 paragraph lines and Large gets 3, so both sizes allow 6 lines in total.
     */
    internal fun Size.paragraphMaxLines(): Int = if (this == Size.Regular) 4 else 3

    /**
     * Reads Colors, which builds a fresh BannerColors from the theme on each call, so the result
     * follows theme changes.
     */
    @Composable
    internal fun Type.containerColor(): Color = when (this) {
        Type.Natural -> Colors.naturalContainerColor
        Type.Negative -> Colors.negativeContainerColor
        Type.Positive -> Colors.positiveContainerColor
        Type.Warning -> Colors.warningContainerColor
    }

    @Composable
    internal fun Type.borderColor(): Color = when (this) {
        Type.Natural -> Colors.naturalBorderColor
        Type.Negative -> Colors.negativeBorderColor
        Type.Positive -> Colors.positiveBorderColor
        Type.Warning -> Colors.warningBorderColor
    }

    @Composable
    internal fun Type.dividerColor(): Color = when (this) {
        Type.Natural -> Colors.naturalDividerColor
        Type.Negative -> Colors.negativeDividerColor
        Type.Positive -> Colors.positiveDividerColor
        Type.Warning -> Colors.warningDividerColor
    }

    @Composable
    internal fun Type.contentColor(): Color = when (this) {
        Type.Natural -> Colors.naturalContentColor
        Type.Negative -> Colors.negativeContentColor
        Type.Positive -> Colors.positiveContentColor
        Type.Warning -> Colors.warningContentColor
    }

    /**
     * The divider is one third as thick as the border: 0.5 dp against 1.5 dp.
     */
    internal val DividerThickness: Dp = 0.5.dp

    internal val BorderThickness: Dp = 1.5.dp

    enum class Type {
        Natural,
        Negative,
        Positive,
        Warning,
    }

    /**
     * For each type, the border and divider use the same theme color. Natural takes its container
     * from the secondary background and its content from primary content, while the other types
     * use their light surface and matching content color.
     */
    val Colors: BannerColors
        @Composable get() = BannerColors(
            naturalContainerColor = EvolvTheme.colors.bg.secondary.default,
            naturalBorderColor = EvolvTheme.colors.border.default,
            naturalDividerColor = EvolvTheme.colors.border.default,
            naturalContentColor = EvolvTheme.colors.content.primary.default,
            negativeContainerColor = EvolvTheme.colors.surface.negative.light,
            negativeBorderColor = EvolvTheme.colors.border.negative,
            negativeDividerColor = EvolvTheme.colors.border.negative,
            negativeContentColor = EvolvTheme.colors.content.negative,
            positiveContainerColor = EvolvTheme.colors.surface.positive.light,
            positiveBorderColor = EvolvTheme.colors.border.positive,
            positiveDividerColor = EvolvTheme.colors.border.positive,
            positiveContentColor = EvolvTheme.colors.content.positive,
            warningContainerColor = EvolvTheme.colors.surface.warning.light,
            warningBorderColor = EvolvTheme.colors.border.warning,
            warningDividerColor = EvolvTheme.colors.border.warning,
            warningContentColor = EvolvTheme.colors.content.warning,
        )

    /**
     * The internal constructor means code outside the module can read these colors but can only
     * obtain an instance through Colors.
     */
    class BannerColors internal constructor(
        val naturalContainerColor: Color,
        val naturalBorderColor: Color,
        val naturalDividerColor: Color,
        val naturalContentColor: Color,
        val negativeContainerColor: Color,
        val negativeBorderColor: Color,
        val negativeDividerColor: Color,
        val negativeContentColor: Color,
        val positiveContainerColor: Color,
        val positiveBorderColor: Color,
        val positiveDividerColor: Color,
        val positiveContentColor: Color,
        val warningContainerColor: Color,
        val warningBorderColor: Color,
        val warningDividerColor: Color,
        val warningContentColor: Color,
    )

    enum class Size {
        Regular,
        Large
    }
}

/*
 * Supplies the default look of the text field: shape, text styles, padding, icon sizes, colors,
 * the hint transition and the rules for when the clear action and hint appear. Most values are
 * @Composable getters that read EvolvTheme on every access, so they follow the current theme but
 * can only be read inside composition. The enabled-aware helpers pick between the enabled and
 * disabled slots of the colors set. HintState ties each hint kind to a color and an icon.
 */
package com.fendevik.evolv.components.fields.textField

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.R
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Internal properties for TextField component.
 * This object contains default visual and animation specifications used by the TextField component.
 */
@OptIn(ExperimentalAnimationApi::class)
object TextFieldProperties {
    val shape: CornerBasedShape
        @Composable
        get() = EvolvTheme.shapes.neptune

    val textStyle: TextStyle
        @Composable
        get() = EvolvTheme.typography.label.medium

    val hintTextStyle: TextStyle
        @Composable
        get() = EvolvTheme.typography.label.small

    val labelTextStyle: TextStyle
        @Composable
        get() = EvolvTheme.typography.label.small

    /**
     * PaddingValues with two arguments takes horizontal then vertical, so the cat spacing applies
     * left and right and the turtle spacing top and bottom.
     */
    val contentPadding: PaddingValues
        @Composable
        get() = PaddingValues(EvolvTheme.spacing.cat, EvolvTheme.spacing.turtle)

    val contentSpacing: Dp
        @Composable
        get() = EvolvTheme.spacing.bee

    val hintIconSize: Dp
        @Composable
        get() = EvolvTheme.iconSizes.cat

    val trailingIconSize: Dp
        @Composable
        get() = EvolvTheme.iconSizes.rabbit

    /**
     * A fixed value with no theme lookup, so it can be read outside composition, unlike the
     * getters above.
     */
    internal val borderWidth = 1.dp

    /**
     * Colors for TextField component.
     */
    @Immutable
    class TextFieldColors internal constructor(
        val textColor: Color,
        val trailingIconColor: Color,
        val placeholderColor: Color,
        val labelColor: Color,
        val containerColor: Color,
        val borderColor: Color,
        val disabledContainerColor: Color,
        val disabledContentColor: Color,
        val disabledBorderColor: Color
    )

    /**
     * Builds a new TextFieldColors on every read. The disabled container and border use the same
     * tokens as the enabled ones, so disabling changes only the text, label and placeholder color.
     */
    val colors: TextFieldColors
        @Composable
        get() = TextFieldColors(
            textColor = EvolvTheme.colors.content.primary.default,
            trailingIconColor = EvolvTheme.colors.content.primary.default,
            placeholderColor = EvolvTheme.colors.content.tertiary.default,
            labelColor = EvolvTheme.colors.content.primary.default,
            containerColor = EvolvTheme.colors.bg.primary.default,
            borderColor = EvolvTheme.colors.border.default,
            disabledContainerColor = EvolvTheme.colors.bg.primary.default,
            disabledContentColor = EvolvTheme.colors.content.disabled,
            disabledBorderColor = EvolvTheme.colors.border.default
        )

    /**
     * The when covers every HintState without an else branch, so a new enum entry stops compiling
     * here and in toIcon until it gets a branch.
     */
    @Composable
    internal fun HintState.toColor(): Color {
        return when (this) {
            HintState.Negative -> EvolvTheme.colors.content.negative
            HintState.Positive -> EvolvTheme.colors.content.positive
            HintState.Info -> EvolvTheme.colors.content.secondary.default
        }
    }

    /**
     * Returns a drawable resource id rather than a painter, so the caller has to load the image.
     */
    @Composable
    internal fun HintState.toIcon(): Int {
        return when (this) {
            HintState.Negative -> R.drawable.ic_xmark_circle_fill
            HintState.Positive -> R.drawable.ic_checkmark_circle_filled
            HintState.Info -> R.drawable.ic_info_filled
        }
    }

    /**
     * For example, enabled = false returns disabledContainerColor; the other enabled helpers below
     * pick their slot the same way.
     */
    @Composable
    internal fun containerColor(enabled: Boolean): Color =
        if (!enabled) colors.disabledContainerColor
        else colors.containerColor

    @Composable
    internal fun borderColor(enabled: Boolean): Color =
        if (!enabled) colors.disabledBorderColor
        else colors.borderColor

    @Composable
    fun textColor(enabled: Boolean): Color =
        if (!enabled) colors.disabledContentColor
        else colors.textColor

    @Composable
    fun labelColor(enabled: Boolean): Color =
        if (!enabled) colors.disabledContentColor
        else colors.labelColor

    @Composable
    fun placeholderColor(enabled: Boolean): Color =
        if (!enabled) colors.disabledContentColor
        else colors.placeholderColor

    /**
     * The incoming hint grows from its start edge while fading in, and the outgoing one shrinks
     * and fades out at the same time. It is built once when the object is created.
     */
    internal val hintAnimationSpec: ContentTransform =
        (expandHorizontally(
            expandFrom = Alignment.Start,
        ) + fadeIn()) togetherWith
            (shrinkHorizontally() + fadeOut())


    /**
     * All three conditions must hold: enabled and focused with text "" gives false, so the clear
     * action appears only once there is text to clear.
     */
    internal fun showClearAction(
        enabled: Boolean,
        focused: Boolean,
        text: String,
    ) = enabled && focused && text.isNotEmpty()

    /**
     * Depends only on enabled; focus and text have no effect on whether the hint shows.
     */
    internal fun showHint(enabled: Boolean) = enabled

    enum class HintState {
        Negative,
        Positive,
        Info
    }
}

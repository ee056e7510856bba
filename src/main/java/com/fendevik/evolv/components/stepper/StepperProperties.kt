package com.fendevik.evolv.components.stepper

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.R
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Theme-backed members are Composable getters and can only be read during composition; the Dp and
 * DpSize values are plain constants.
 */
object StepperProperties {

    /**
     * Defines the visual style of the Stepper component.
     *
     * - [Tinted]: Uses the tinted container color and no elevation.
     * - [Floating]: Uses the floating container color with a surface elevation.
     */
    enum class Style { Tinted, Floating }

    /**
     * Defines which icon the leading button shows when the current value is `1` or less.
     *
     * - [Minus]: The leading button always displays a minus (–) icon.
     * - [Trash]: The leading button switches to a trash icon.
     */
    enum class LeadingType { Minus, Trash }

    /**
     * Shape of the stepper container.
     */
    val shape: CornerBasedShape @Composable get() = EvolvTheme.shapes.sun

    /**
     * Text style of the current count.
     */
    val textStyle: TextStyle @Composable get() = EvolvTheme.typography.paragraph.medium.emphasized

    /**
     * Minimum width of the quantity display field.
     */
    internal val fieldMinWidth: Dp = 36.dp

    /**
     * Icon size used for the stepper buttons.
     */
    val iconSize: Dp @Composable get() = EvolvTheme.iconSizes.rabbit

    /**
     * Elevation of the buttons inside the Stepper.
     */
    internal val buttonElevation: Dp = 0.dp

    /**
     * Shape of the individual buttons.
     */
    val buttonShape: CornerBasedShape @Composable get() = EvolvTheme.shapes.sun

    /**
     * Padding for buttons inside the stepper.
     */
    val buttonContentPadding: PaddingValues @Composable get() = PaddingValues(EvolvTheme.spacing.frog)

    /**
     * Touch target size for the stepper buttons.
     */
    internal val buttonTouchTargetSize: DpSize = DpSize(0.dp, 0.dp)

    /**
     * A custom getter, so every read builds a new StepperColors from the current theme; iconColor
     * and containerColor each build their own copy.
     */
    val colors: StepperColors @Composable get() =
        StepperColors(
            floatingContainerColor = EvolvTheme.colors.surface.primary.default,
            tintedContainerColor = EvolvTheme.colors.surface.secondary.default,
            buttonIconColor = EvolvTheme.colors.content.primary.default,
            disabledIconColor = EvolvTheme.colors.content.disabled,
            fieldBackgroundColor = Color.Transparent,
            fieldColor = EvolvTheme.colors.content.primary.default
        )

    /**
     * A plain class rather than a data class, so two instances with the same colors are not equal.
     */
    class StepperColors(

        val floatingContainerColor: Color,
        val tintedContainerColor: Color,

        val buttonIconColor: Color,
        val disabledIconColor: Color,

        val fieldBackgroundColor: Color,
        val fieldColor: Color
    )

    /**
     * Returns the appropriate icon color for the stepper button
     * based on enabled/disabled state.
     */
    @Composable
    internal fun iconColor(enabled: Boolean): Color =
        if (enabled) colors.buttonIconColor else colors.disabledIconColor

    /**
     * Returns the container color based on the selected Stepper style.
     */
    @Composable
    internal fun containerColor(style: Style): Color =
        when (style) {
            Style.Tinted -> colors.tintedContainerColor
            Style.Floating -> colors.floatingContainerColor
        }

    /**
     * Returns the elevation value based on the selected Stepper style.
     */
    internal fun elevation(style: Style): Dp =
        when (style) {
            Style.Tinted -> 0.dp
            // Matches the Floating style's surface elevation; Tinted stays flat.
            Style.Floating -> 1.dp
        }

    /**
     * Determines the correct decrease/reset icon based on the current value
     * and the leading button type.
     *
     * Logic:
     * - If the value is 1 or less and the leading type is [StepperProperties.LeadingType.Trash],
     * display the trash icon.
     * - In all other cases, display the minus icon.
     */
    internal fun decreaseIcon(value: Int, type: LeadingType): Int {
        // Any value of 1 or less, including 0 and negatives, falls through to the leading type.
        return if (value > 1) {
            R.drawable.ic_minus
        } else {
            when (type) {
                LeadingType.Minus -> R.drawable.ic_minus
                LeadingType.Trash -> R.drawable.ic_trash
            }
        }
    }

    // Keeps a value inside the range; non-negative values below it become minValue, all others maxValue
    internal fun fieldValidator(
        value: Int,
        minValue: Int,
        maxValue: Int
    ): Int =
        if (value in minValue..maxValue) {
            value
        } else if (value in 0..minValue) {
            // With minValue 1 and maxValue 10: 0 becomes 1, 15 becomes 10, and -3 becomes 10
            // because negatives are outside 0..minValue. If minValue is negative, 0..minValue is
            // empty and every out-of-range value becomes maxValue.
            minValue
        } else {
            maxValue
        }
}

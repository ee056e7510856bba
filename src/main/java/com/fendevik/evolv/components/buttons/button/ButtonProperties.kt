/*
 * Maps a button's Style and Size to the values it is drawn with: colors, elevation, padding, touch
 * target, icon size, label style and item spacing. Style lookups pick one of four top-level
 * default sets declared after the object, and Size lookups read EvolvTheme tokens. ButtonColors
 * and ButtonElevation hold both enabled and disabled values and resolve them from an enabled flag
 * at the call site. Most lookups are @Composable because they read the theme inside composition,
 * while touchTargetSize and the elevation defaults are fixed dp constants. Callers customize
 * colors through ButtonColors.create, which copies a default set into a Builder, applies a lambda
 * and builds a new instance.
 */
package com.fendevik.evolv.components.buttons.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

object ButtonProperties {

    @Composable
    internal fun defaultButtonColors(style: Style): ButtonColors = when (style) {
        Style.Primary -> defaultPrimaryButtonColors
        Style.Secondary -> defaultSecondaryButtonColors
        Style.OnMaterial -> defaultOnMaterialButtonColors
        Style.Tertiary -> defaultTertiaryButtonColors
    }

    @Composable
    internal fun Size.contentPadding(): PaddingValues = when (this) {
        Size.Large -> PaddingValues(horizontal = ButtonProperties.horizontalPadding, vertical = 18.dp)
        Size.Medium -> PaddingValues(horizontal = ButtonProperties.horizontalPadding, vertical = EvolvTheme.spacing.koala)
        Size.Small -> PaddingValues(horizontal = ButtonProperties.horizontalPadding, vertical = EvolvTheme.spacing.bird)
    }

    internal fun Size.touchTargetSize(): DpSize {
        return when (this) {
            Size.Large -> DpSize(0.dp, 0.dp)
            Size.Medium -> DpSize(0.dp, 0.dp)
            Size.Small -> DpSize(0.dp, 6.dp)
        }
    }

    val shape: CornerBasedShape
        @Composable
        get() = EvolvTheme.shapes.sun

    /**
     * Private and read only by contentPadding, so changing it moves the horizontal padding of all
     * three sizes together.
     */
    private val horizontalPadding: Dp
        @Composable
        get() = EvolvTheme.spacing.cat

    /**
     * Large and Medium map to the same icon size, and only Small differs. labelStyle and
     * itemSpacing below split the sizes the same way.
     */
    @Composable
    internal fun Size.iconSize(): Dp {
        return when (this) {
            Size.Large -> EvolvTheme.iconSizes.rabbit
            Size.Medium -> EvolvTheme.iconSizes.rabbit
            Size.Small -> EvolvTheme.iconSizes.cat
        }
    }

    @Composable
    internal fun Size.labelStyle(): TextStyle {
        return when (this) {
            Size.Large -> EvolvTheme.typography.label.medium
            Size.Medium -> EvolvTheme.typography.label.medium
            Size.Small -> EvolvTheme.typography.label.small
        }
    }

    @Composable
    internal fun Size.itemSpacing(): Dp {
        return when (this) {
            Size.Large -> EvolvTheme.spacing.frog
            Size.Medium -> EvolvTheme.spacing.frog
            Size.Small -> EvolvTheme.spacing.bird
        }
    }

    /**
     * Delegates to the four ButtonElevation defaults. With their current values, only OnMaterial
     * with enabled = true gives a non-zero result of 2.dp. For example,
     * Style.OnMaterial.elevation(false) and Style.Primary.elevation(true) both return 0.dp.
     */
    @Composable
    internal fun Style.elevation(enabled: Boolean): Dp = when (this) {
        Style.Primary -> defaultPrimaryButtonElevation.elevation(enabled)
        Style.Secondary -> defaultSecondaryButtonElevation.elevation(enabled)
        Style.OnMaterial -> defaultOnMaterialButtonElevation.elevation(enabled)
        Style.Tertiary -> defaultTertiaryButtonElevation.elevation(enabled)
    }

    /**
     * The constructor is internal: outside the library new instances come only from create() or
     * Builder, starting from an existing set of defaults.
     */
    class ButtonColors internal constructor(
        val containerColor: Color,
        val disabledContainerColor: Color,
        val contentColor: Color,
        val leadingIconColor: Color,
        val trailingIconColor: Color,
        val disabledContentColor: Color
    ) {

        /**
         * Each state accessor chooses between an enabled value and a disabled value based on the
         * flag.
         */
        internal fun containerColor(enabled: Boolean) = if (enabled) {
            containerColor
        } else {
            disabledContainerColor
        }

        internal fun contentColor(enabled: Boolean) = if (enabled) {
            contentColor
        } else {
            disabledContentColor
        }

        /**
         * Both icon colors fall back to the single disabledContentColor. A disabled button
         * therefore draws its label and both icons in one color, even when the leading and
         * trailing colors differ while enabled.
         */
        internal fun leadingIconColor(enabled: Boolean) = if (enabled) {
            leadingIconColor
        } else {
            disabledContentColor
        }

        internal fun trailingIconColor(enabled: Boolean) = if (enabled) {
            trailingIconColor
        } else {
            disabledContentColor
        }

        companion object {
            /**
             * The build lambda defaults to empty, so create(defaults) returns a new instance with
             * values identical to defaults.
             */
            fun create(
                defaultColors: ButtonColors,
                build: Builder.() -> Unit = {}
            ): ButtonColors {
                val builder = Builder(defaultColors)
                // Invoke the lambda explicitly; builder.build() would resolve to the member function
                build(builder)
                return builder.build()
            }
        }

        /**
         * Only leadingIconColor and trailingIconColor are public vars. The container, content and
         * disabled colors are private, so a caller can change only the icon colors and every other
         * value carries over from default.
         */
        class Builder(default: ButtonColors) {
            private var containerColor: Color = default.containerColor
            private var disabledContainerColor: Color = default.disabledContainerColor
            private var contentColor: Color = default.contentColor
            var leadingIconColor: Color = default.leadingIconColor
            var trailingIconColor: Color = default.trailingIconColor
            private val disabledContentColor: Color = default.disabledContentColor

            /**
             * Internal, so code outside the library reaches it only through create.
             */
            internal fun build(): ButtonColors {
                return ButtonColors(
                    containerColor = containerColor,
                    disabledContainerColor = disabledContainerColor,
                    contentColor = contentColor,
                    leadingIconColor = leadingIconColor,
                    trailingIconColor = trailingIconColor,
                    disabledContentColor = disabledContentColor
                )
            }
        }
    }

    /**
     * Holds one resting elevation per state, and elevation(enabled) returns one of them.
     */
    class ButtonElevation internal constructor(
        val default: Dp,
        val disabled: Dp
    ) {

        internal fun elevation(enabled: Boolean): Dp {
            return if (enabled) {
                default
            } else {
                disabled
            }
        }
    }

    enum class Size {
        Large,
        Medium,
        Small
    }

    enum class Style { Primary, Secondary, OnMaterial, Tertiary }
}

internal val defaultPrimaryButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 0.dp,
        disabled = 0.dp
    )

internal val defaultSecondaryButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 0.dp,
        disabled = 0.dp
    )

internal val defaultTertiaryButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 0.dp,
        disabled = 0.dp
    )

/**
 * OnMaterial is the only style with resting elevation. It sits 2.dp above the surface and drops to
 * 0.dp when disabled. The other styles stay flat in both states.
 */
internal val defaultOnMaterialButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 2.dp,
        disabled = 0.dp
    )

/**
 * The content color and both icon colors use the same accent onColor token. When disabled, the
 * button uses the shared disabled surface and content tokens.
 */
internal val defaultPrimaryButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = EvolvTheme.colors.surface.accent.default,
        contentColor = EvolvTheme.colors.content.accent.onColor,
        disabledContainerColor = EvolvTheme.colors.surface.disabled,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.accent.onColor,
        trailingIconColor = EvolvTheme.colors.content.accent.onColor,
    )

internal val defaultSecondaryButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = EvolvTheme.colors.surface.secondary.default,
        contentColor = EvolvTheme.colors.content.primary.default,
        disabledContainerColor = EvolvTheme.colors.surface.disabled,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.primary.default,
        trailingIconColor = EvolvTheme.colors.content.primary.default,
    )

/**
 * The container is transparent in both states, so only the content and icon colors show whether
 * the button is enabled.
 */
internal val defaultTertiaryButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = Color.Transparent,
        contentColor = EvolvTheme.colors.content.primary.default,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.primary.default,
        trailingIconColor = EvolvTheme.colors.content.primary.default,
    )

/**
 * The container is a solid primary surface when enabled but transparent when disabled. This
 * differs from Primary and Secondary, which switch to the shared disabled surface.
 */
internal val defaultOnMaterialButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = EvolvTheme.colors.surface.primary.default,
        contentColor = EvolvTheme.colors.content.primary.default,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.primary.default,
        trailingIconColor = EvolvTheme.colors.content.primary.default,
    )

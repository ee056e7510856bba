/*
 * Maps an icon button's size, style and enabled flag to its padding, icon size, touch-target size,
 * colors, elevation and shape. Callers pick a Size and a Style and call the internal extension
 * functions on them, and each function resolves its value with an exhaustive when. Colors and
 * elevations come from two private getters that build a new holder object on every read. Every
 * function and getter except touchTargetSize is marked @Composable, so it must be called from
 * composable code.
 */
package com.fendevik.evolv.components.buttons.iconButton

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

object IconButtonProperties {
    /**
     * Read from the theme on each access, so it follows the shapes of the surrounding EvolvTheme.
     */
    val Shape: CornerBasedShape
    @Composable
    get() = EvolvTheme.shapes.sun

    /**
     * Large uses a fixed 18.dp on every side, while Medium and Small take theme spacing values.
     */
    @Composable
    internal fun Size.contentPadding(): PaddingValues = when (this) {
        Size.Large -> PaddingValues(all = 18.dp)
        Size.Medium -> PaddingValues(all = EvolvTheme.spacing.koala)
        Size.Small -> PaddingValues(all = EvolvTheme.spacing.bird)
    }

    /**
     * Not composable, so it can run outside composition. Large and Medium give 0.dp by 0.dp, and
     * only Small gives 6.dp in each dimension.
     */
    internal fun Size.touchTargetSize(): DpSize = when (this) {
        Size.Large -> DpSize(0.dp, 0.dp)
        Size.Medium -> DpSize(0.dp, 0.dp)
        Size.Small -> DpSize(6.dp, 6.dp)
    }

    /**
     * Large and Medium share one icon size, so among these properties they differ only in
     * contentPadding.
     */
    @Composable
    internal fun Size.iconSize(): Dp = when (this) {
        Size.Large -> EvolvTheme.iconSizes.rabbit
        Size.Medium -> EvolvTheme.iconSizes.rabbit
        Size.Small -> EvolvTheme.iconSizes.cat
    }

    /**
     * The arguments are positional and bind in constructor order: enabled containers, enabled
     * contents, disabled containers, then disabled contents, each in Primary, Secondary,
     * OnMaterial, Tertiary order. Reordering either list silently swaps colors. For example,
     * enabled Tertiary gets a transparent container with primary content.
     */
    private val buttonColors: ButtonColors
    @Composable
    get() = ButtonColors (EvolvTheme.colors.surface.accent.default,
        EvolvTheme.colors.surface.secondary.default,
        EvolvTheme.colors.surface.primary.default,
        Color.Transparent,
        EvolvTheme.colors.content.accent.onColor,
        EvolvTheme.colors.content.primary.default,
        EvolvTheme.colors.content.primary.default,
        EvolvTheme.colors.content.primary.default,
        EvolvTheme.colors.surface.disabled,
        EvolvTheme.colors.surface.disabled,
        Color.Transparent,
        Color.Transparent,
        EvolvTheme.colors.content.disabled,
        EvolvTheme.colors.content.disabled,
        EvolvTheme.colors.content.disabled,
        EvolvTheme.colors.content.disabled)

    /**
     * The enabled flag picks the group and the style picks the slot. For example, Primary resolves
     * to surface.accent.default when enabled and to surface.disabled when not.
     */
    @Composable
    internal fun Style.containerColor(enabled: Boolean): Color {
        return if (enabled) {
            when (this) {
                Style.Primary -> buttonColors.primaryContainerColor
                Style.Secondary -> buttonColors.secondaryContainerColor
                Style.OnMaterial -> buttonColors.onMaterialContainerColor
                Style.Tertiary -> buttonColors.tertiaryContainerColor
            }
        } else {
            when (this) {
                Style.Primary -> buttonColors.disabledPrimaryContainerColor
                Style.Secondary -> buttonColors.disabledSecondaryContainerColor
                Style.OnMaterial -> buttonColors.disabledOnMaterialContainerColor
                Style.Tertiary -> buttonColors.disabledTertiaryContainerColor
            }
        }
    }

    /**
     * Only enabled Primary uses content.accent.onColor. Every disabled style uses
     * content.disabled.
     */
    @Composable
    internal fun Style.contentColor(enabled: Boolean): Color {
        return if (enabled) {
            when (this) {
                Style.Primary -> buttonColors.primaryContentColor
                Style.Secondary -> buttonColors.secondaryContentColor
                Style.OnMaterial -> buttonColors.onMaterialContentColor
                Style.Tertiary -> buttonColors.tertiaryContentColor
            }
        } else {
            when (this) {
                Style.Primary -> buttonColors.disabledPrimaryContentColor
                Style.Secondary -> buttonColors.disabledSecondaryContentColor
                Style.OnMaterial -> buttonColors.disabledOnMaterialContentColor
                Style.Tertiary -> buttonColors.disabledTertiaryContentColor
            }
        }
    }

    /**
     * Only enabled OnMaterial is raised, to 2.dp; every other case stays at 0.dp.
     */
    private val buttonElevation: ButtonElevation
    @Composable
    get() = ButtonElevation(
        primary = 0.dp,
        secondary = 0.dp,
        onMaterial = 2.dp,
        tertiary = 0.dp,
        disabledPrimary = 0.dp,
        disabledSecondary = 0.dp,
        disabledOnMaterial = 0.dp,
        disabledTertiary = 0.dp
    )


    @Composable
    internal fun Style.elevation(enabled: Boolean): Dp {
        return if (enabled) {
            when (this) {
                Style.Primary -> buttonElevation.primary
                Style.Secondary -> buttonElevation.secondary
                Style.OnMaterial -> buttonElevation.onMaterial
                Style.Tertiary -> buttonElevation.tertiary
            }
        } else {
            when (this) {
                Style.Primary -> buttonElevation.disabledPrimary
                Style.Secondary -> buttonElevation.disabledSecondary
                Style.OnMaterial -> buttonElevation.disabledOnMaterial
                Style.Tertiary -> buttonElevation.disabledTertiary
            }
        }
    }

    /**
     * Each when above is used as an expression, so a new constant won't compile until every
     * matching when gets a branch.
     */
    enum class Size { Large, Medium, Small }
    enum class Style { Primary, Secondary, OnMaterial, Tertiary }

    /**
     * The internal constructor stops other modules from creating instances, though they can still
     * read the fields.
     */
    class ButtonElevation internal constructor(
        val primary: Dp,
        val secondary: Dp,
        val onMaterial: Dp,
        val tertiary: Dp,
        val disabledPrimary: Dp,
        val disabledSecondary: Dp,
        val disabledOnMaterial: Dp,
        val disabledTertiary: Dp
    )
    class ButtonColors internal constructor(
        val primaryContainerColor: Color,
        val secondaryContainerColor: Color,
        val onMaterialContainerColor: Color,
        val tertiaryContainerColor: Color,
        val primaryContentColor: Color,
        val secondaryContentColor: Color,
        val onMaterialContentColor: Color,
        val tertiaryContentColor: Color,
        val disabledPrimaryContainerColor: Color,
        val disabledSecondaryContainerColor: Color,
        val disabledOnMaterialContainerColor: Color,
        val disabledTertiaryContainerColor: Color,
        val disabledPrimaryContentColor: Color,
        val disabledSecondaryContentColor: Color,
        val disabledOnMaterialContentColor: Color,
        val disabledTertiaryContentColor: Color
    )
}

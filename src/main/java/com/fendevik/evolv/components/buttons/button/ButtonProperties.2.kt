/*
 * Supplies default elevations and colors for the four button styles: Primary, Secondary, Tertiary
 * and OnMaterial. The elevations are fixed values built once. The color sets are @Composable
 * getters that read EvolvTheme each time they are accessed, so they can only be read during
 * composition and follow the current theme. Each color set pairs enabled container and content
 * colors with their disabled forms, and gives both icons the same color as the label.
 */
package com.fendevik.evolv.components.buttons.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Primary stays flat in both states, so its disabled look comes only from the disabled colors.
 */
internal val DefaultPrimaryButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 0.dp,
        disabled = 0.dp
    )

internal val DefaultSecondaryButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 0.dp,
        disabled = 0.dp
    )

internal val DefaultTertiaryButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 0.dp,
        disabled = 0.dp
    )

/**
 * OnMaterial is the only style with resting elevation. It sits 2.dp above the surface and drops to
 * 0.dp when disabled. The other styles stay flat in both states.
 */
internal val DefaultOnMaterialButtonElevation =
    ButtonProperties.ButtonElevation(
        default = 2.dp,
        disabled = 0.dp
    )

/**
 * Nothing is cached here: each read builds a new ButtonColors from the theme values current at
 * that point in composition. Primary and Secondary share the theme's disabled surface and content
 * colors, so the two look the same when disabled.
 */
internal val DefaultPrimaryButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = EvolvTheme.colors.surface.accent.default,
        contentColor = EvolvTheme.colors.content.accent.onColor,
        disabledContainerColor = EvolvTheme.colors.surface.disabled,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.accent.onColor,
        trailingIconColor = EvolvTheme.colors.content.accent.onColor
    )

internal val DefaultSecondaryButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = EvolvTheme.colors.surface.secondary.default,
        contentColor = EvolvTheme.colors.content.primary.default,
        disabledContainerColor = EvolvTheme.colors.surface.disabled,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.primary.default,
        trailingIconColor = EvolvTheme.colors.content.primary.default
    )

/**
 * The container is transparent whether enabled or not, so a disabled Tertiary button differs from
 * an enabled one only in its content color.
 */
internal val DefaultTertiaryButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = Color.Transparent,
        contentColor = EvolvTheme.colors.content.primary.default,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.primary.default,
        trailingIconColor = EvolvTheme.colors.content.primary.default,
    )

/**
 * Unlike the enabled surface fill, the disabled container is transparent. Together with its
 * elevation dropping to 0.dp, a disabled OnMaterial button loses both its fill and its shadow.
 */
internal val DefaultOnMaterialButtonColors
    @Composable get() = ButtonProperties.ButtonColors(
        containerColor = EvolvTheme.colors.surface.primary.default,
        contentColor = EvolvTheme.colors.content.primary.default,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = EvolvTheme.colors.content.disabled,
        leadingIconColor = EvolvTheme.colors.content.primary.default,
        trailingIconColor = EvolvTheme.colors.content.primary.default,
    )

package net.fendevik.feature.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.theme.EvolvTheme

/** Colours of the menu's own texts, taken from the design system's theme. */
object MenuThemeColors {
    @Composable
    fun primaryContentColor(theme: EvolvTheme): Color = theme.colors.content.primary.default
}

/** The theme's primary content colour, as the menu's texts read it. */
@Composable
fun EvolvTheme.primaryContentColor(): Color = colors.content.primary.default

/** The content colour of the menu's neutral badges. */
@Composable
fun EvolvTheme.badgeContentColor(): Color = colors.ref.neutral._60

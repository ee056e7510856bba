/*
 * Reads the theme's default primary content colour, either through the object with the theme
 * passed in or as an extension on EvolvTheme.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.theme.EvolvTheme

object EvolvThemeColors {
    /**
     * Returns the theme's default primary content color.
     */
    @Composable
    fun primaryContentColor(evolvTheme: EvolvTheme): Color =
        evolvTheme.colors.content.primary.default
}

@Composable
fun EvolvTheme.primaryContentColor(): Color = EvolvThemeColors.primaryContentColor(this)

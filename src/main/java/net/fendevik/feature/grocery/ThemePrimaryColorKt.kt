package net.fendevik.feature.grocery

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Returns the theme's default primary content color (the Kotlin form of ThemePrimaryColor).
 */
@Composable
fun EvolvTheme.getPrimaryColor(): Color = colors.content.primary.default

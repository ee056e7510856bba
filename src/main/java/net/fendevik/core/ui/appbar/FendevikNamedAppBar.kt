/*
 * Draws a named top app bar with a title, an optional subtitle and icon, and a navigation flag. It
 * builds a content object from these values and invokes it inside a full-width Surface.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.fendevik.core.ui.appbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.FendevikNamedAppBarContent

/**
 * Fendevik named App Bar component.
 * Wraps [FendevikNamedAppBarContent] into a full-width Surface.
 * @see [FendevikNamedAppBarContent]
 */
@Composable
@JvmName("FendevikNamedAppBar_E3aWhrw")
fun FendevikNamedAppBar(
    scrollBehavior: TopAppBarScrollBehavior?,
    title: String,
    subtitle: String?,
    icon: ImageVector?,
    showNavigation: Boolean,
    containerColor: Color = EvolvTheme.colors.bg.primary.default,
    surfaceColor: Color = EvolvTheme.colors.surface.secondary.default,
    contentColor: Color = EvolvTheme.colors.content.primary.default,
) {
    // No color is set here, so the Surface uses its Material3 default; containerColor and
    // surfaceColor reach only the content object.
    Surface(modifier = Modifier.fillMaxWidth(),) {
        // Positional arguments must follow the content constructor's order. The three Color values
        // sit next to each other, so the compiler would not catch a swap.
        FendevikNamedAppBarContent(
            containerColor, surfaceColor, contentColor, scrollBehavior, showNavigation,
            title, subtitle, icon
        )()
    }
}

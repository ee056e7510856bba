/*
 * Draws a compact top app bar in two overloads, one with a title and one with a custom navigation
 * icon. Each fills the width with a Surface in containerColor, then builds a content object from
 * its arguments and invokes it inside that Surface. The file-level opt-in covers the experimental
 * Material3 scroll-behavior and defaults types.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.fendevik.core.ui.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.FendevikCompactAppBarActionsContent
import net.fendevik.core.ui.FendevikCompactAppBarContent

/**
 * Fendevik Compact App Bar component.
 * Wraps [FendevikCompactAppBarContent] into a full-width Surface.
 * @see [FendevikCompactAppBarContent]
 */
@Composable
fun FendevikCompactAppBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior?,
    containerColor: Color = EvolvTheme.colors.bg.primary.default,
    contentColor: Color = EvolvTheme.colors.content.primary.default,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    actions: @Composable RowScope.() -> Unit = {},
    visible: Boolean = false,
) {
    // containerColor paints this Surface and is also passed to the content object, so both layers
    // use the same color.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = containerColor,
    ) {
        // Arguments are positional, so their order must match the content constructor.
        // containerColor and contentColor are both Color, so swapping them would still compile.
        FendevikCompactAppBarContent(
            containerColor, contentColor, visible, windowInsets, actions, scrollBehavior, title
        ).run { invoke() }
    }
}

/**
 * Compact app bar but with custom navigationIcon content.
 */
@Composable
fun FendevikCompactAppBar(
    navigationIcon: @Composable () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior?,
    containerColor: Color = EvolvTheme.colors.bg.primary.default,
    contentColor: Color = EvolvTheme.colors.content.primary.default,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    actions: @Composable RowScope.() -> Unit = {},
    visible: Boolean = false,
) {
    Surface(modifier = Modifier.fillMaxWidth(), color = containerColor,) {
        // The same positional rule applies here: navigationIcon goes before actions, and no title
        // is passed.
        FendevikCompactAppBarActionsContent(
            containerColor, contentColor, visible, windowInsets, navigationIcon, actions, scrollBehavior
        ).run { invoke() }
    }
}

/*
 * Draws a full-width top navigation bar. A Surface in the container colour hosts
 * NavigationAppBarContent, which receives both colours, the actions slot, insets, title and
 * navigation callback, and is turned into a composable and invoked during the same composition.
 */
package net.fendevik.core.ui.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.NavigationAppBarContent
import net.fendevik.core.ui.asComposable

/**
 * Only the title is required: colours come from EvolvTheme, insets from TopAppBarDefaults, and
 * both callbacks default to no-ops.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FendevikNavigationAppBar(
    title: String,
    containerColor: Color = EvolvTheme.colors.bg.primary.default,
    contentColor: Color = EvolvTheme.colors.content.primary.default,
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {

    // Only the container colour is applied here; the content colour reaches the bar solely through
    // the arguments below.
    Surface(modifier = Modifier.fillMaxWidth(), color = containerColor) {

        // NavigationAppBarContent is the compiled form of the bar's slot lambda: colours as
        // their Long bits, actions as a (RowScope, Composer, Int) function.
        @Suppress("UNCHECKED_CAST")
        NavigationAppBarContent(
            containerColor.value.toLong(),
            contentColor.value.toLong(),
            actions,
            insets,
            title,
            onNavigationClick
        ).asComposable().invoke()
    }

}

/*
 * Builds a Material 3 top app bar whose title is given as a plain string. On invoke it derives
 * colours through appBarColors from the stored container and content colours and picks the insets.
 * It then hands the actions and the optional scroll behaviour to TopAppBar with an empty
 * navigation icon. A file-wide opt-in is required for the experimental TopAppBar API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.fendevik.core.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import net.fendevik.core.ui.appbar.appBarColors

class FendevikCompactAppBarContent(
    private val containerColor: Color,
    private val contentColor: Color,
    private val applyDefaultInsets: Boolean,
    private val windowInsets: WindowInsets,
    private val actions: @Composable RowScope.() -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior?,
    private val title: String
) {

    @Composable
    operator fun invoke() {

        val colors = appBarColors(
            containerColor = containerColor,
            contentColor = contentColor
        )

        // When set, the bar uses zero insets instead of the given ones
        val insets =
            if (applyDefaultInsets) {
                WindowInsets(0, 0, 0, 0)
            } else {
                windowInsets
            }

        androidx.compose.material3.TopAppBar(
            title = { CompactAppBarTitle(title).invoke(currentComposer, 0) },
            navigationIcon = {},
            actions = actions,
            windowInsets = insets,
            colors = colors,
            scrollBehavior = scrollBehavior
        )
    }
}

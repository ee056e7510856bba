/*
 * Renders PdfViewerRoute for a navigation destination, wiring its back click to the onBack
 * callback held since construction.
 */
package net.fendevik.core.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.ui.presentation.ui.pdf.PdfViewerRoute

internal class PdfViewerRouteContent(
    private val onBack: () -> Unit,
) {
    @Composable
    fun content(it: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        PdfViewerRoute(onBackClicked = onBack)
    }
}

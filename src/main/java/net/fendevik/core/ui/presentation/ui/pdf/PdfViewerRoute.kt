/*
 * Registers the PDF viewer as a navigation destination and also offers a composable that shows the
 * same viewer outside navigation. Both routes pass the back callback down to the viewer.
 */
package net.fendevik.core.ui.presentation.ui.pdf

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.PdfViewerEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.core.ui.PdfViewerRouteContent

@Composable
fun PdfViewerScreen(onBackClicked: () -> Unit) {
    PdfViewerRoute(onBackClicked = onBackClicked)
}

fun NavGraphBuilder.pdfViewerRoute(
    onBackClicked: () -> Unit
) {
    // Entering and leaving, whether going forward or back, all fade over the same
    // ANIMATION_DURATION. No custom argument types or deep links are registered.
    composable<PdfViewerEntry>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) }
    ) {
        // The content object is built with the back callback, then rendered with this animated
        // scope and the back stack entry.
        PdfViewerRouteContent(onBack = onBackClicked).content(this, it)
    }
}

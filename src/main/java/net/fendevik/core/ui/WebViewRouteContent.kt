package net.fendevik.core.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.ui.presentation.ui.webview.WebViewRoute

/**
 * Content for the WebView destination.
 */
internal fun WebViewRouteContent(onBack: () -> Unit): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        WebViewRoute(onBackClicked = onBack)
    }

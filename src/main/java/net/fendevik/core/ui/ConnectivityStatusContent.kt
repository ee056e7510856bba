package net.fendevik.core.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import net.fendevik.core.ui.connectivitystate.InternetConnectionView

/**
 * Animated-visibility content of the connectivity status banner.
 */
internal fun ConnectivityStatusContent(visible: Boolean): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        InternetConnectionView(visible)
    }

/*
 * Wraps ProfileRoute as navigation destination content, sending its back action to onClick,
 * ignoring the back-stack entry.
 */
package net.fendevik.feature.more

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal fun profileRouteContent(onClick: () -> Unit): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ProfileRoute(onBackClicked = onClick)
}

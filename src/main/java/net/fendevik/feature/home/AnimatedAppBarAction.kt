/*
 * Returns a composable for an AnimatedVisibilityScope that renders SearchIcon, whose lambda calls
 * onActionClick.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

fun AnimatedAppBarAction(onActionClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    SearchIcon { onActionClick() }
}

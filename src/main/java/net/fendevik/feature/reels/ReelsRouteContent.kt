/*
 * Holds route callbacks and content, and exposes a composable invoke that renders ReelsRoute
 * inside an animated navigation destination.
 */
package net.fendevik.feature.reels

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.reels.presentation.data.reels.ReelAction

class ReelsRouteContent(
  private val onEvent: (ReelAction) -> Unit,
  private val onBack: () -> Unit,
  private val content: @Composable () -> Unit
) {

  @Composable
  fun AnimatedContentScope.invoke(
    entry: NavBackStackEntry
  ) {
    // onEvent is passed as reelAction, onBack as unAuthorized, and content as noContentFound.
    ReelsRoute(
      reelAction = onEvent,
      unAuthorized = onBack,
      noContentFound = content
    )
  }
}

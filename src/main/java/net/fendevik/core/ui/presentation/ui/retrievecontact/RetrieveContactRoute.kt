/*
 * Registers the retrieve-contact destination in a navigation graph and wraps RetrieveContactRoute
 * for display. retrieveContactRoute adds a type-safe entry for RetrieveContactEntry that fades in
 * and out over ANIMATION_DURATION on both forward and back navigation. It always shows the screen
 * with the enter-manually option on. Navigation actions from the route go straight to the caller's
 * callback.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.RetrieveContactEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.core.ui.presentation.ui.retrievecontact.data.RetrieveContactNavigationAction

@Composable
fun RetrieveContactScreen(
    modifier: Modifier = Modifier,
    showEnterManuallyText: Boolean,
    retrieveContactNavigationAction: (RetrieveContactNavigationAction) -> Unit,
) {
    // showEnterManuallyText is passed on as canSkip, so the two names refer to the same flag.
    RetrieveContactRoute(
        modifier = modifier,
        canSkip = showEnterManuallyText,
        retrieveContactNavigationAction = retrieveContactNavigationAction,
    )
}

fun NavGraphBuilder.retrieveContactRoute(
    retrieveContactNavigationAction: (RetrieveContactNavigationAction) -> Unit
) = composable<RetrieveContactEntry>(
    enterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
    exitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
    popEnterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
    popExitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
) {
    RetrieveContactScreen(
        showEnterManuallyText = true,
        retrieveContactNavigationAction = retrieveContactNavigationAction,
    )
}

/*
 * Registers the noon minutes screen in a Compose navigation graph under the NoonMinutesEntry
 * destination, with a fade on entering, leaving and both back-stack pops. The graph entry renders
 * NoonMinutesScreenRoute, which passes its modifier and callbacks lambda unchanged to
 * NoonMinutesRoute.
 */
package net.fendevik.core.externalPartners.presentation.ui.noon

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.externalPartners.NoonMinutesRoute
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesNavigationCallbacks
import net.fendevik.core.navigation.entry.NoonMinutesEntry

@Composable
fun NoonMinutesScreenRoute(
    modifier: Modifier = Modifier,
    callbacks: (NoonMinutesNavigationCallbacks) -> Unit,
) {
    NoonMinutesRoute(
        modifier = modifier,
        callbacks = callbacks,
    )
}


fun NavGraphBuilder.noonMinutesScreenRoute(
    callbacks: (NoonMinutesNavigationCallbacks) -> Unit,
) {
    composable<NoonMinutesEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        // Only the callbacks lambda is passed, so the screen always gets the default Modifier when
        // it is shown from the graph.
        NoonMinutesScreenRoute(callbacks = callbacks)
    }
}

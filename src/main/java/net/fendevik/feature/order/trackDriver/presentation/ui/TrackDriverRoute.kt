/*
 * Wires the track-driver screen into Compose navigation, wrapping TrackDriverScreen in the app
 * theme. The plain composable takes a contact directly. The NavGraphBuilder extension instead
 * reads a JSON-encoded contact from the back stack entry's saved state, decodes it with a
 * Koin-provided Json and clears the key once a value is seen.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.order.TrackDriverEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverNavigationHandler
import org.koin.compose.koinInject

/**
 * Entry point for callers that already hold a decoded contact; a null contact is passed through to
 * the screen unchanged.
 */
@Composable
fun TrackDriverRoute(
    contact: Contact?,
    navigationHandler: (TrackDriverNavigationHandler) -> Unit
) {
    FendevikAppTheme {
        TrackDriverScreen(contact, navigationHandler)
    }
}

/**
 * All four transitions use the same fade and duration, so forward and back navigation look alike.
 */
fun NavGraphBuilder.trackDriverRoute(navigationHandler: (TrackDriverNavigationHandler) -> Unit) {
    composable<TrackDriverEntry>(
        enterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
    ) { backStackEntry ->
        val json = koinInject<Json>()
        val savedStateHandle = backStackEntry.savedStateHandle
        // The selected contact arrives as a JSON string in the saved state
        val state = savedStateHandle
            .getStateFlow<String?>("selectedContact", null)
            .map { it?.let { json.decodeFromString<Contact>(it) } }
            .collectAsStateWithLifecycle(initialValue = null)
        // Only a non-null contact starts the effect, and keying it on the contact runs it once per
        // distinct value.
        state.value?.let {
            LaunchedEffect(it) {
                println("SELECTED_CONTACT: $it")
                // Clearing the key lets a later write of the same string register as a new value,
                // since a StateFlow does not re-emit an equal value.
                savedStateHandle.remove<String>("selectedContact")
            }
        }
        FendevikAppTheme {
            TrackDriverScreen(state.value, navigationHandler)
        }
    }
}

/*
 * Renders the manage-prime route and hands it a recurring subscription that arrives as JSON in the
 * back-stack entry's saved state. The string is read once, on first composition. It is kept in
 * saveable state so it survives recreation, and is then removed from the handle. Decoding failures
 * are logged and give null.
 */
package net.fendevik.feature.prime

import net.fendevik.feature.prime.presentation.ui.manageprime.data.ManagePrimeNavigationAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring
import timber.log.Timber

class ManagePrimeRouteContent(
    private val onEvent: (ManagePrimeNavigationAction) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val savedStateHandle = entry.savedStateHandle
        val recStr = rememberSaveable { mutableStateOf<String?>(null) }
        LaunchedEffect(Unit) {
            val s = savedStateHandle
                .getStateFlow<String?>(KEY_RECURRING, null)
                .firstOrNull()
            // The value is only overwritten when present, so a restored saveable value is not
            // cleared after the handle entry is gone.
            if (s != null) recStr.value = s
            savedStateHandle.remove<String>(KEY_RECURRING)
        }

        // This runs on every recomposition, and both a null string and invalid JSON give a null
        // recurring.
        val recurring = recStr.value?.let { s ->
            try {
                Json.decodeFromString<UiRecurring?>(s)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
        ManagePrimeRoute(
            recurring = recurring,
            onEvent = onEvent,
        )
    }
}

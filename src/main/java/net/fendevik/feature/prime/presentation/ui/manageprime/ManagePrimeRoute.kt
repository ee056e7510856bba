package net.fendevik.feature.prime.presentation.ui.manageprime

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.ManagePrimeEntry
import net.fendevik.feature.prime.FadeInEnterTransition
import net.fendevik.feature.prime.FadeOutTransition
import net.fendevik.feature.prime.ManagePrimeEnterTransition
import net.fendevik.feature.prime.ManagePrimeExitTransition
import net.fendevik.feature.prime.presentation.ui.manageprime.ManagePrimeRoute
import net.fendevik.feature.prime.ManagePrimeRouteContent
import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring
import net.fendevik.feature.prime.presentation.ui.manageprime.data.ManagePrimeNavigationAction

/**
 * Thin wrapper around ManagePrimeRoute. Note that ManagePrimeRoute takes currency before
 * recurring, the reverse of this function's parameter order, so keep the two swapped when editing
 * the call.
 */
@Composable
fun ManagePrimeScreen(
    modifier: Modifier = Modifier,
    recurring: UiRecurring,
    currency: String,
    managePrimeNavigationAction: (ManagePrimeNavigationAction) -> Unit
) {
    ManagePrimeRoute(modifier, null, currency, recurring, managePrimeNavigationAction)
}

fun NavGraphBuilder.managePrimeRoute(
    managePrimeNavigationAction: (ManagePrimeNavigationAction) -> Unit
) {
    // Forward navigation uses the ManagePrime transitions. Returning to or popping this entry only
    // fades.
    composable<ManagePrimeEntry>(
        enterTransition = { ManagePrimeEnterTransition },
        exitTransition = { ManagePrimeExitTransition },
        popEnterTransition = { FadeInEnterTransition },
        popExitTransition = { FadeOutTransition }
    ) {
        // The destination renders ManagePrimeRouteContent, not ManagePrimeScreen, and passes it
        // only the navigation callback.
        ManagePrimeRouteContent(managePrimeNavigationAction)
    }
}

/*
 * Exposes the manage-subscription destination in two forms, as a plain composable and as a
 * navigation graph entry. The plain form passes its inputs straight to ManagePrimeRoute, and the
 * graph form registers a ManagePrimeEntry destination. In both, the navigation callback from the
 * caller is handed through unchanged.
 */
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
import net.fendevik.feature.prime.ManagePrimeRoute
import net.fendevik.feature.prime.ManagePrimeRouteContent
import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring
import net.fendevik.feature.prime.presentation.ui.manageprime.data.ManagePrimeNavigationAction

/**
 * Thin wrapper around ManagePrimeRoute; the arguments are passed by name.
 */
@Composable
fun ManagePrimeScreen(
    modifier: Modifier = Modifier,
    recurring: UiRecurring,
    currency: String,
    managePrimeNavigationAction: (ManagePrimeNavigationAction) -> Unit
) {
    // The currency string becomes currencyLabel and the navigation callback becomes onEvent.
    ManagePrimeRoute(
        modifier = modifier,
        onEvent = managePrimeNavigationAction,
        recurring = recurring,
        currencyLabel = currency,
    )
}

fun NavGraphBuilder.managePrimeRoute(
    managePrimeNavigationAction: (ManagePrimeNavigationAction) -> Unit
) {
    // Forward navigation uses the ManagePrime transitions and popping back uses fades.
    // ManagePrimeRouteContent returns content that is invoked with the animated scope and the back
    // stack entry.
    composable<ManagePrimeEntry>(
        enterTransition = { ManagePrimeEnterTransition(this) },
        exitTransition = { ManagePrimeExitTransition(this) },
        popEnterTransition = { FadeInEnterTransition(this) },
        popExitTransition = { FadeOutTransition(this) }
    ) { entry ->
        ManagePrimeRouteContent(managePrimeNavigationAction)(this, entry)
    }
}

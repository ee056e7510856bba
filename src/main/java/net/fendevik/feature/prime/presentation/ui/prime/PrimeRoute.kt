/*
 * Exposes the prime screen in two forms, as a plain composable and as a navigation graph entry.
 * The plain form forwards to PrimeRoute and defaults the payment result to
 * PaymentWebViewResult.Non. The graph form registers PrimeEntry, whose content is
 * PaymentWebViewRoute given the back stack entry and the callback.
 */
package net.fendevik.feature.prime.presentation.ui.prime

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.PrimeEntry
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.prime.PaymentWebViewRoute
import net.fendevik.feature.prime.FadeInTransition
import net.fendevik.feature.prime.PrimePopEnterTransition
import net.fendevik.feature.prime.PrimeExitTransition
import net.fendevik.feature.prime.PrimePopExitTransition
import net.fendevik.feature.prime.PrimeRoute
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction

@Composable
fun PrimeScreen(
    modifier: Modifier = Modifier,
    result: PaymentWebViewResult = PaymentWebViewResult.Non,
    primeNavigationAction: (PrimeNavigationAction) -> Unit
) {
    // The result goes in positionally as the second argument and the callback goes in by name as
    // onNavigate.
    PrimeRoute(modifier, result, onNavigate = primeNavigationAction)
}

fun NavGraphBuilder.primeScreenRoute(primeNavigationAction: (PrimeNavigationAction) -> Unit) {
    // popExitTransition takes PrimePopExitTransition directly rather than wrapping it in a lambda.
    // That value must therefore already match the transition function type.
    composable<PrimeEntry>(
        enterTransition = { FadeInTransition(this) },
        exitTransition = { PrimeExitTransition(this) },
        popEnterTransition = { PrimePopEnterTransition(this) },
        popExitTransition = PrimePopExitTransition
    ) {
        // The destination reads the payment result from its saved state (PaymentWebViewRoute).
        PaymentWebViewRoute(it, primeNavigationAction)
    }
}

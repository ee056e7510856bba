/*
 * Registers the prime gift destination in a navigation graph and provides a screen entry point
 * that hands its arguments on to the imported PrimeGiftScreen. primeGiftScreenRoute binds the
 * typed PrimeGiftEntry route to its enter, exit and pop transitions, and passes each back stack
 * entry to PrimeGiftRouteContent. Navigation requests leave through the primeGiftNavigationAction
 * callback that the caller supplies.
 */
package net.fendevik.feature.prime.presentation.ui.primegift

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import net.fendevik.core.navigation.entry.PrimeGiftEntry
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.feature.prime.FadeInTransitionLambda
import net.fendevik.feature.prime.PrimeGiftPopEnterTransition
import net.fendevik.feature.prime.PrimePopExitTransition
import net.fendevik.feature.prime.PrimeGiftRouteContent
import net.fendevik.feature.prime.PrimeGiftScreen
import net.fendevik.feature.prime.ScreenExitTransition
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction

/**
 * The defaults describe an empty gift: zero quantity and price, no contact and a Non payment
 * result, so callers pass only what they know.
 */
@Composable
fun PrimeGiftScreen(
    modifier: Modifier = Modifier,
    quantity: Int = 0,
    price: Double = 0.0,
    contact: Contact? = null,
    result: PaymentWebViewResult = PaymentWebViewResult.Non,
    primeGiftNavigationAction: (PrimeGiftNavigationAction) -> Unit,
) {
    // This resolves to the explicitly imported PrimeGiftScreen, which Kotlin prefers over this
    // same-package function, so the call does not recurse.
    PrimeGiftScreen(
        quantity = quantity,
        price = price,
        contact = contact,
        result = result,
        primeGiftNavigationAction = primeGiftNavigationAction
    )
}


@Suppress("ContentSlotReused")
fun NavGraphBuilder.primeGiftScreenRoute(
    primeGiftNavigationAction: (PrimeGiftNavigationAction) -> Unit,
) {
    // The destination reads the plan and price from its entry and the picked contact and payment
    // result from its saved state (PrimeGiftRouteContent).
    composable(
        route = PrimeGiftEntry::class,
        enterTransition = FadeInTransitionLambda.instance,
        exitTransition = ScreenExitTransition.INSTANCE,
        popEnterTransition = PrimeGiftPopEnterTransition,
        popExitTransition = PrimePopExitTransition
    ) {
        // PrimeGiftRouteContent is built with the callback, then invoked with the animated content
        // scope (this) and the back stack entry (it).
        PrimeGiftRouteContent(primeGiftNavigationAction)(this, it)
    }
}

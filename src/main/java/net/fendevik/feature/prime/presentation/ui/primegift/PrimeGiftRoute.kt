package net.fendevik.feature.prime.presentation.ui.primegift

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import net.fendevik.core.navigation.entry.PrimeGiftEntry
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.feature.prime.FadeInTransitionLambda
import net.fendevik.feature.prime.FadeOutTransitionLambda
import net.fendevik.feature.prime.PopEnterTransition
import net.fendevik.feature.prime.PrimeGiftScreen
import net.fendevik.feature.prime.ScreenExitTransition
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction

/**
 * Kotlin ranks explicit imports above same-package declarations, so the unqualified call below
 * reaches the imported content composable, not this wrapper.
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
    // The route block passes only the callback, so the screen starts with quantity 0, price 0.0,
    // no contact and PaymentWebViewResult.Non.
    composable(
        route = PrimeGiftEntry::class,
        enterTransition = FadeInTransitionLambda.instance,
        exitTransition = ScreenExitTransition.instance,
        popEnterTransition = PopEnterTransition.instance,
        popExitTransition = FadeOutTransitionLambda.instance
    ) {
        // Qualified to reach the route-level screen rather than the imported content composable
        net.fendevik.feature.prime.presentation.ui.primegift.PrimeGiftScreen(
            primeGiftNavigationAction = primeGiftNavigationAction
        )
    }
}

package net.fendevik.feature.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.ManagePrimeEntry
import net.fendevik.core.navigation.entry.PaymentWebViewEntry
import net.fendevik.core.navigation.entry.PdfViewerEntry
import net.fendevik.core.navigation.entry.PrimeGiftEntry
import net.fendevik.core.navigation.entry.RetrieveContactEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.feature.prime.presentation.ui.manageprime.managePrimeRoute
import net.fendevik.feature.prime.presentation.ui.manageprime.data.ManagePrimeNavigationAction
import net.fendevik.feature.prime.presentation.ui.prime.primeScreenRoute
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction
import net.fendevik.feature.prime.presentation.ui.primegift.primeGiftScreenRoute
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction

/**
 * The plan, gift and manage screens share one NavHostController, so one Prime screen can push
 * another onto the same back stack. Each screen's actions are routed to its own handler below.
 */
internal fun NavGraphBuilder.registerPrimeRoutes(navController: NavHostController) {
    primeScreenRoute(primeNavigationAction = { action ->
        handlePrimeAction(navController, action)
    })

    primeGiftScreenRoute(primeGiftNavigationAction = { action ->
        handlePrimeGiftAction(navController, action)
    })

    managePrimeRoute(managePrimeNavigationAction = { action ->
        handleManagePrimeAction(navController, action)
    })
}

/**
 * Used as an expression, so the compiler requires every action to be covered. The recurring data
 * is encoded to a JSON string because ManagePrimeEntry takes it as a String (recurring).
 */
private fun handlePrimeAction(
    nav: NavController,
    action: PrimeNavigationAction,
) = when (action) {
    is PrimeNavigationAction.NavigateToWebView -> nav.navigate(
        WebViewEntry(action.title, action.url)
    )

    is PrimeNavigationAction.NavigateToPrimeGift -> nav.navigate(
        PrimeGiftEntry(action.planId, action.price, "")
    )

    is PrimeNavigationAction.NavigateToPaymentWebView -> nav.navigate(
        PaymentWebViewEntry(action.title, action.url, action.isAddingCard)
    )

    is PrimeNavigationAction.NavigateToPdfViewer -> nav.navigate(
        PdfViewerEntry(action.title, action.pdfUri)
    )

    is PrimeNavigationAction.NavigateToManagePrime -> nav.navigate(
        ManagePrimeEntry(
            recurring = Json.encodeToString(action.recurring),
            currency = action.currency
        )
    )

    is PrimeNavigationAction.NavigateBack -> nav.popBackSafe()
}

/**
 * Retrieving a contact opens RetrieveContactEntry with its default arguments. Payment reuses the
 * same PaymentWebViewEntry as the plan screen, so the result from registerPaymentWebViewRoute
 * lands in this gift screen's saved state.
 */
private fun handlePrimeGiftAction(
    nav: NavController,
    action: PrimeGiftNavigationAction,
) = when (action) {
    is PrimeGiftNavigationAction.NavigateToRetrieveContact -> nav.navigate(RetrieveContactEntry())
    is PrimeGiftNavigationAction.NavigateToPaymentWebView -> nav.navigate(
        PaymentWebViewEntry(action.title, action.url, action.isAddingCard)
    )

    is PrimeGiftNavigationAction.NavigateBack -> nav.popBackSafe()
}

private fun handleManagePrimeAction(
    nav: NavController,
    action: ManagePrimeNavigationAction,
) = when (action) {
    // Going back from the manage screen uses popBackSafe, like the other two handlers, instead of
    // a plain popBackStack. The branch matches the NavigateBack value itself rather than testing
    // the type with is.
    ManagePrimeNavigationAction.NavigateBack -> nav.popBackSafe()
}

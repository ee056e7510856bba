/*
 * Registers the More tab's destinations: the More hub, profile, payments and Noon Minutes. Each
 * screen reports navigation as an action or callback type, and the when blocks map each case to
 * navigateSafe with a typed entry, to popBackSafe, or, for two More links, to opening an external
 * URL through the passed Context. Several cases map to Unit and do nothing here.
 */
package net.fendevik.feature.main

import android.content.Context
import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesNavigationCallbacks
import net.fendevik.core.externalPartners.presentation.ui.noon.noonMinutesScreenRoute
import net.fendevik.core.navigation.entry.MyCouponsEntry
import net.fendevik.core.navigation.entry.NoonMinutesEntry
import net.fendevik.core.navigation.entry.PaymentEntry
import net.fendevik.core.navigation.entry.PaymentWebViewEntry
import net.fendevik.core.navigation.entry.PreAuthEntry
import net.fendevik.core.navigation.entry.PrimeEntry
import net.fendevik.core.navigation.entry.ProfileEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.core.navigation.extensions.openUrl
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.payment.presentation.ui.payment.paymentRoute
import net.fendevik.feature.more.presentation.data.MoreNavigation
import net.fendevik.feature.more.presentation.ui.more.moreScreenRoute
import net.fendevik.feature.more.presentation.ui.profile.profileScreenRoute

/**
 *  More tab and profile navigation.
 */

/**
 * Registers the More hub, Profile and Noon Minutes routes.
 */
internal fun NavGraphBuilder.registerMoreRoutes(
    navController: NavHostController,
    context: Context,
) {
    // In-app destinations go through navigateSafe with typed entries; only JoinUsAs and
    // BeneficiaryRights leave the app graph, parsing their url and opening it via the Context.
    moreScreenRoute { action ->
        when (action) {
            // Login goes straight to PreAuthEntry, without the tenant check that navigateToLogin
            // makes.
            MoreNavigation.Login -> {
                navController.navigateSafe(
                    route = PreAuthEntry,
                )
            }

            is MoreNavigation.WebView -> {
                // Title and url are copied from the action into the entry, so the web view shows
                // what the More item supplied.
                navController.navigateSafe(
                    route = WebViewEntry(
                        title = action.title,
                        url = action.url,
                    ),
                )
            }

            // MyAccount opens ProfileEntry, whose back action is wired to popBackSafe further
            // down.
            MoreNavigation.MyAccount -> {
                navController.navigateSafe(route = ProfileEntry)
            }

            is MoreNavigation.JoinUsAs -> context.openUrl(uri = Uri.parse(action.url))

            is MoreNavigation.BeneficiaryRights -> context.openUrl(uri = Uri.parse(action.url))

            MoreNavigation.Prime -> navController.navigateSafe(route = PrimeEntry)

            MoreNavigation.MyCoupons -> navController.navigateSafe(route = MyCouponsEntry)

            MoreNavigation.Payments -> navController.navigateSafe(route = PaymentEntry)

            // Favourites and RestartApp are accepted but do nothing in this graph.
            MoreNavigation.Favourites -> Unit

            MoreNavigation.RestartApp -> Unit

            // NoonMinutesEntry is built with its default arguments; its destination is registered
            // by noonMinutesScreenRoute below.
            MoreNavigation.ContactNoonClicked -> navController.navigateSafe(route = NoonMinutesEntry())
        }
    }
    profileScreenRoute(onBackClicked = navController::popBackSafe)
    // The payments screen (saved cards, add, delete) opened from More's Payments row.
    paymentRoute { action ->
        when (action) {
            // Back pops; the web-view action passes title, url and isAddingCard positionally into
            // PaymentWebViewEntry, so their order must match that entry's constructor.
            PaymentNavigationAction.NavigateBack -> navController.popBackSafe()
            is PaymentNavigationAction.NavigateToPaymentWebView -> navController.navigateSafe(
                route = PaymentWebViewEntry(action.title, action.url, action.isAddingCard),
            )
        }
    }
    // Noon Minutes, opened from the Contact us sheet, banners and deep links; login goes to
    // PreAuthEntry as the More hub's does.
    noonMinutesScreenRoute { callback ->
        when (callback) {
            // Only back, login and terms navigate; the visibility and scroll-to-top callbacks are
            // ignored in this graph.
            NoonMinutesNavigationCallbacks.NavigateBack -> navController.popBackSafe()
            NoonMinutesNavigationCallbacks.NavigateToLogin -> navController.navigateSafe(route = PreAuthEntry)
            is NoonMinutesNavigationCallbacks.NavigateToTermsAndConditions ->
                navController.navigateSafe(route = WebViewEntry(url = callback.url))
            is NoonMinutesNavigationCallbacks.HomeScreenVisibility, NoonMinutesNavigationCallbacks.OnScrolledToTop -> Unit
        }
    }
}

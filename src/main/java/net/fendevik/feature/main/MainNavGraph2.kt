/*
 * Hosts the main navigation graph. MainNavGraph opens a FendevikNavHost whose route is MainEntry
 * and whose start screen is HomeEntry. registerMainRoutes then adds each feature's destinations to
 * that host, and all of them share one NavHostController. Login and address prompts are not
 * handled here: routes that need them raise MainEvent values through onEvent so the host can
 * react. A caller can add extra destinations through getNavGraphAsComposable.
 */
package net.fendevik.feature.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.core.navigation.entry.MainEntry
import net.fendevik.core.navigation.extensions.FendevikNavHost

@Composable
fun MainNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    tenant: Tenant,
    onEvent: (MainEvent) -> Unit,
    getNavGraphAsComposable: (NavGraphBuilder.(
        navController: NavController
    ) -> Unit)? = null,
) {
    // The context is read here during composition and passed down, because registerMainRoutes is a
    // plain NavGraphBuilder extension and not a composable.
    val context = LocalContext.current

    FendevikNavHost(
        navController = navController,
        startDestination = HomeEntry,
        modifier = modifier,
        route = MainEntry::class
    ) {
        registerMainRoutes(
            navController = navController,
            tenant = tenant,
            getNavGraphAsComposable = getNavGraphAsComposable,
            onEvent = onEvent,
            context = context
        )
    }
}

/**
 * Destinations are added to the graph in the order of these calls. Each call receives the same
 * NavHostController, so any route can navigate to any other registered one.
 */
private fun NavGraphBuilder.registerMainRoutes(
    navController: NavHostController,
    context: Context,
    tenant: Tenant,
    getNavGraphAsComposable: (NavGraphBuilder.(navController: NavController) -> Unit)?,
    onEvent: (MainEvent) -> Unit,
) {

    registerAuthRoutes(navController = navController)

    addRoutes(navController = navController, context = context)

    registerSearchRoute(navController = navController)

    // For the store menu and grocery routes, a login prompt is reported to the host as
    // MainEventClose.
    registerStoreMenuRoute(
        navController = navController,
        promptHostLogin = { onEvent(MainEventClose.instance) },
        tenant = tenant
    )

    registerGroceryRoutes(
        navController = navController,
        tenant = tenant,
        promptHostLogin = { onEvent(MainEventClose.instance) }
    )

    // Shared by the cart and my-orders routes
    val promptHostLogin = { onEvent(MainEventClose.instance) }
    // Checkout's loginCaller is wired to this MainEventRetry callback, while the cart and
    // my-orders routes use the MainEventClose one above.
    val promptHostAddress = { onEvent(MainEventRetry.instance) }

    addCartRoute(
        controller = navController,
        tenant = tenant,
        loginCaller = promptHostLogin,
    )

    addDeliveryInfoRoute(
        controller = navController
    )
    addCheckoutRoute(
        controller = navController,
        loginCaller = promptHostAddress
    )

    addPrePaymentLoadingRoute(
        controller = navController
    )

    addCountDownRoute(
        controller = navController
    )

    addOrderDetailsRoute(
        controller = navController
    )

    addMyOrdersRoute(
        controller = navController,
        loginCaller = promptHostLogin,
        tenant = tenant
    )

    addPdfViewerRoute(
        controller = navController
    )

    addMissingItemsRoute(controller = navController)

    addTrackDriverRoute(
        controller = navController
    )

    addRetrieveContactRoute(
        controller = navController
    )

    registerMoreRoutes(
        navController = navController,
        context = context
    )
    addReelsRoute(navController = navController)
    registerPaymentWebViewRoute(navController = navController)
    registerRoutes(navController = navController)
    registerPrimeRoutes(navController = navController)
    registerCouponsRoutes(navController = navController)
    // Runs last, so destinations supplied by the caller are added after every built-in route. When
    // the lambda is null, nothing is added.
    getNavGraphAsComposable?.invoke(this, navController)
}

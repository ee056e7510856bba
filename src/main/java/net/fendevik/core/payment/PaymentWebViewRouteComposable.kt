/*
 * Turns a navigation back stack entry into the payment web view screen: toRoute decodes the
 * entry's arguments into a PaymentWebViewEntry, which is passed as args, and routeContent receives
 * the screen's navigation actions.
 */
package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.PaymentWebViewEntry
import net.fendevik.core.payment.presentation.ui.webview.data.PaymentWebViewNavigationAction

class PaymentWebViewRouteComposable(
    private val routeContent: (PaymentWebViewNavigationAction) -> Unit
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val route = entry.toRoute<PaymentWebViewEntry>()
        PaymentWebViewRoute(
            args = route,
            onNavigate = routeContent
        )
    }
}

package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.PaymentWebViewEntry

class PaymentWebViewRouteComposable(
    private val routeContent: (String) -> Unit
) {

    /**
     * Decodes the entry's type-safe arguments into PaymentWebViewEntry and uses routeContent as
     * the screen's navigateBack handler.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val route = entry.toRoute<PaymentWebViewEntry>()
        PaymentWebViewRoute(
            entry = route,
            navigateBack = routeContent
        )
    }
}

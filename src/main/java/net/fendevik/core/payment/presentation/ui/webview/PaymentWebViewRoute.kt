/*
 * Registers the payment web view destination in a Navigation Compose graph. The
 * paymentWebViewRoute extension decodes a PaymentWebViewEntry from the back stack entry and passes
 * it as args to PaymentWebViewScreen. PaymentWebViewScreen forwards args, modifier and callback to
 * PaymentWebViewRoute, so navigation actions it raises reach the onNavigationAction lambda.
 */
package net.fendevik.core.payment.presentation.ui.webview

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.PaymentWebViewEntry
import net.fendevik.core.payment.PaymentWebViewRoute
import net.fendevik.core.payment.presentation.ui.webview.data.PaymentWebViewNavigationAction

@Composable
fun PaymentWebViewScreen(
    modifier: Modifier = Modifier,
    args: PaymentWebViewEntry,
    paymentWebViewNavigationAction: (PaymentWebViewNavigationAction) -> Unit,
) {
    PaymentWebViewRoute(modifier = modifier, args = args, onNavigate = paymentWebViewNavigationAction)
}

fun NavGraphBuilder.paymentWebViewRoute(
    onNavigationAction: (PaymentWebViewNavigationAction) -> Unit,
) {
    // The screen fades in and out both when pushed and when popped. toRoute below rebuilds the
    // typed entry from the stored arguments.
    composable<PaymentWebViewEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) { backStackEntry ->
        PaymentWebViewScreen(
            args = backStackEntry.toRoute<PaymentWebViewEntry>(),
            paymentWebViewNavigationAction = onNavigationAction
        )

    }
}

/*
 * Registers the payment destination in a Navigation Compose graph. The paymentRoute extension maps
 * the PaymentEntry route to PaymentScreen. PaymentScreen hands a web view result and the caller's
 * callback to PaymentRoute, so navigation actions it raises reach the lambda given to
 * paymentRoute.
 */
package net.fendevik.core.payment.presentation.ui.payment

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.PaymentEntry
import net.fendevik.core.payment.PaymentRoute
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction

@Composable
fun PaymentScreen(
    modifier: Modifier = Modifier,
    paymentNavigationAction: (PaymentNavigationAction) -> Unit,
    result: PaymentWebViewResult = PaymentWebViewResult.Non,
) {
    PaymentRoute(result = result, onNavigate = paymentNavigationAction)
}

fun NavGraphBuilder.paymentRoute(
    paymentNavigationAction: (PaymentNavigationAction) -> Unit,
) {
    composable<PaymentEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {

        // PaymentEntry arguments are not read here, so result keeps its PaymentWebViewResult.Non
        // default.
        PaymentScreen(
            paymentNavigationAction = paymentNavigationAction
        )
    }
}

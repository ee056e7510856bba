/*
 * Wires the payment web view route so that its NavigateBack action returns to the previous screen.
 * When the action carries a result, the result is encoded as JSON and stored in the previous back
 * stack entry's SavedStateHandle under PAYMENT_WEB_RESULT before the pop, so that screen can read
 * it once it is shown again.
 */
package net.fendevik.feature.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.webview.data.PaymentWebViewNavigationAction
import net.fendevik.core.payment.presentation.ui.webview.paymentWebViewRoute
import timber.log.Timber

internal fun NavGraphBuilder.registerPaymentWebViewRoute(navController: NavHostController) {
    paymentWebViewRoute(onNavigationAction = { action ->
        handlePaymentWebViewAction(navController, action)
    })
}

private fun handlePaymentWebViewAction(
    nav: NavController,
    action: PaymentWebViewNavigationAction,
) {
    when (action) {
        is PaymentWebViewNavigationAction.NavigateBack -> {
            // A null result leaves the saved state untouched; only the pop happens. If there is no
            // previous entry, the safe calls skip the write as well.
            if (action.result != null) {
                // Hands the serialized result back to the previous screen
                nav.previousBackStackEntry?.savedStateHandle?.set(
                    "PAYMENT_WEB_RESULT",
                    try {
                        Json.encodeToString(
                            PaymentWebViewResult.serializer().nullable,
                            action.result
                        )
                    } catch (e: Exception) {
                        // When encoding throws, the error is logged and orEmpty turns the null
                        // into an empty string, so the key is still written.
                        Timber.e(e)
                        null
                    }.orEmpty()
                )
            }
            nav.popBackStack()
        }
    }
}

/*
 * Puts the order details screen, inside the app theme, either straight into composition or into a
 * navigation graph. The graph version watches a JSON string stored under PAYMENT_WEB_RESULT in its
 * entry's saved state, decodes it into a payment result and hands it to the screen. It then
 * removes the key, so that result is delivered once. A string that fails to decode throws inside
 * the flow.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.order.OrderDetailsEntry
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import org.koin.compose.koinInject

/**
 * The result is passed in directly here, so saved state is never read, decoded or cleared.
 */
@Composable
fun OrderDetailsScreenRoute(
    result: PaymentWebViewResult?,
    navigationHandler: (OrderDetailsNavigationHandler) -> Unit
) {
    FendevikAppTheme {
        OrderDetailsScreen(navigationHandler, result)
    }
}

fun NavGraphBuilder.orderDetailsRoute(
    navigationHandler: (OrderDetailsNavigationHandler) -> Unit
) {
    // Type-safe destination keyed by OrderDetailsEntry, with all four transitions set to fades of
    // the same duration.
    composable<OrderDetailsEntry>(
        enterTransition = OrderDetailsEnterFadeIn,
        exitTransition = OrderDetailsExitFadeOut,
        popEnterTransition = OrderDetailsPopEnterFadeIn,
        popExitTransition = OrderDetailsPopExitFadeOut
    ) { backStackEntry ->
        // Inject the Json instance.
        val json: Json = koinInject()

        // Get the saved state handle.
        val savedStateHandle = backStackEntry.savedStateHandle
        // Convert the serialized JSON string back into a PaymentWebViewResult object.
        val result by savedStateHandle.getStateFlow<String?>(
            "PAYMENT_WEB_RESULT", null
        ).map { resultString ->
            resultString?.let { json.decodeFromString(PaymentWebViewResult.serializer(), it) }
        }.collectAsStateWithLifecycle(initialValue = null)

        // Handle side-effect when the result changes.
        result?.let { webViewResult ->
            // When the result changes, clear it from the saved state.
            LaunchedEffect(webViewResult) {
                // A stored Non is never removed, so it keeps reaching the screen. Any other value
                // is removed once this effect starts. The flow then yields null, result becomes
                // null and the effect leaves composition.
                if (webViewResult != PaymentWebViewResult.Non) {
                    println("PAYMENT_WEB_RESULT: $webViewResult")
                    savedStateHandle.remove<String>("PAYMENT_WEB_RESULT")
                }
            }
        }

        FendevikAppTheme {
            OrderDetailsScreen(navigationHandler, result)
        }
    }
}

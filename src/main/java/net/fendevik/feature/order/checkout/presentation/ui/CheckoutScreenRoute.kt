/*
 * Registers and renders the checkout screen inside the app theme. The navigation destination reads
 * a serialized payment result string from the back stack entry's saved state and decodes it to
 * PaymentWebViewResult with the injected Json. It then passes the decoded value to CheckoutScreen.
 * Once a result other than Non arrives, the string is removed, so later collection yields null.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.order.CheckoutEntry
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import org.koin.compose.koinInject

/**
 * Variant for callers that already hold the result; it does not touch saved state.
 */
@Composable
fun CheckoutScreenRoute(
    result: PaymentWebViewResult?,
    navigationHandler: (CheckoutNavigationHandler) -> Unit,
    promptHostAddress: suspend () -> Unit
) = FendevikAppTheme { CheckoutScreen(navigationHandler, result, promptHostAddress) }

fun NavGraphBuilder.checkoutRoute(
    navigationHandler: (CheckoutNavigationHandler) -> Unit,
    promptHostAddress: suspend () -> Unit
) = composable<CheckoutEntry>(
    enterTransition = FadeInTransition,
    exitTransition = FadeOutTransition,
    popEnterTransition = FadeInTransition,
    popExitTransition = FadeOutTransition
) { backStackEntry: NavBackStackEntry ->

    val json: Json = koinInject()

    val savedStateHandle: SavedStateHandle = backStackEntry.savedStateHandle

    // A null string stays null; a string the serializer cannot parse makes decodeFromString throw
    // during collection.
    val result = savedStateHandle.getStateFlow<String?>("PAYMENT_WEB_RESULT", null).map {
        it?.let { json.decodeFromString(PaymentWebViewResult.serializer(), it) }
    }.collectAsStateWithLifecycle(null)

    // Keying the effect on the decoded value makes it rerun only when a different result arrives.
    result.value?.let {
        LaunchedEffect(it) {
            // Consume the delivered payment result so it is handled only once
            if (it != PaymentWebViewResult.Non) {
                println("PAYMENT_WEB_RESULT: $it")
                savedStateHandle.remove<String?>("PAYMENT_WEB_RESULT")
            }
        }
    }

    // After the removal above, the flow emits null, so the screen then receives null instead of
    // the old result.
    FendevikAppTheme { CheckoutScreen(navigationHandler, result.value, promptHostAddress) }
}

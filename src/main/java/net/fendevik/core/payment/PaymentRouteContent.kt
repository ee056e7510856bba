/*
 * Composable body for the payment route. It passes the back stack entry's saved state and a
 * remembered string holder to PaymentWebResultObserver, decodes the held JSON as a
 * PaymentWebViewResult, and hands that result with the navigation callback to PaymentRoute.
 */
package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import timber.log.Timber

internal class PaymentRouteContent(
    private val onResult: (PaymentNavigationAction) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val savedStateHandle = backStackEntry.savedStateHandle
        // Holds the raw JSON result across recompositions; it starts null, so the first
        // composition sees no result.
        val resultState = remember { mutableStateOf<String?>(null) }

        // The Unit key starts the observer once for as long as this composable stays in
        // composition, not on every recomposition; it is removed when this leaves composition.
        LaunchedEffect(Unit) {
            PaymentWebResultObserver(savedStateHandle, resultState).observe()
        }

        val resultKey = resultState.value
        // A null string, JSON null or a string that fails to decode all end as
        // PaymentWebViewResult.Non, so PaymentRoute never gets null; only decoding failures are
        // logged.
        val result = resultKey?.let { json ->
            try {
                Json.decodeFromString<PaymentWebViewResult?>(json)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } ?: PaymentWebViewResult.Non

        PaymentRoute(
            result = result,
            onNavigate = onResult
        )
    }
}

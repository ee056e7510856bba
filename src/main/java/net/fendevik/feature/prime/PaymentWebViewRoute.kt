/*
 * Reads a payment WebView result stored as a JSON string in this back stack entry's
 * SavedStateHandle, decodes it and passes it to PrimeRoute. PaymentWebResultObserver runs in a
 * LaunchedEffect keyed on the handle and writes into stringResult. Each change to that state
 * recomposes this route and decodes the string again.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import kotlinx.serialization.json.Json
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction
import timber.log.Timber

/**
 * Route composable for the Prime screen.
 *
 * Reads the payment WebView result passed back through the back stack entry's
 * [androidx.lifecycle.SavedStateHandle] and hands the decoded result to the screen.
 */
@Composable
fun AnimatedContentScope.PaymentWebViewRoute(
    backStackEntry: NavBackStackEntry,
    onNavigateToHome: (PrimeNavigationAction) -> Unit,
) {
    val savedStateHandle = backStackEntry.savedStateHandle
    val stringResult = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(savedStateHandle) {
        PaymentWebResultObserver(savedStateHandle, stringResult)
    }
    // With no stored string, result stays null, and PrimeRoute receives PaymentWebViewResult.Non.
    val result: PaymentWebViewResult? = stringResult.value?.let { jsonString ->
        try {
            Json.decodeFromString<PaymentWebViewResult?>(jsonString)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
    PrimeRoute(
        paymentWebViewResult = result ?: PaymentWebViewResult.Non,
        onNavigate = onNavigateToHome,
    )
}

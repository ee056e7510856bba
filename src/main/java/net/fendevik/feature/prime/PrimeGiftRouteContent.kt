/*
 * Shows the gift screen for one navigation destination. It reads the plan id and price from the
 * typed route, then starts watching the back stack entry's saved state for a picked contact and a
 * payment web view result, both stored as JSON strings. Both strings are decoded on every
 * recomposition and passed, together with the navigation callback, to PrimeGiftRoute.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.PrimeGiftEntry
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction
import timber.log.Timber

class PrimeGiftRouteContent(
    private val onNavigate: (PrimeGiftNavigationAction) -> Unit
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val entry = backStackEntry.toRoute<PrimeGiftEntry>()

        val handle = backStackEntry.savedStateHandle

        // Serialized values handed back through the saved state handle
        val serializedContact = remember { mutableStateOf<String?>(null) }
        val serializedResult = remember { mutableStateOf<String?>(null) }

        // Keyed on Unit, so the observer starts once when this enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit) {
            SavedStateContactObserver(
                savedStateHandle = handle, selectedContactState = serializedContact,
                paymentResultState = serializedResult
            ).observe()
        }

        // A malformed string is logged and yields null, so the screen treats it the same as no
        // contact picked.
        val contact = serializedContact.value?.let {
            try {
                Json.decodeFromString<Contact?>(it)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

        // Both a null state and a failed decode fall back to PaymentWebViewResult.Non, so the
        // screen always receives a non-null result.
        val webviewResult = serializedResult.value?.let {
            try {
                Json.decodeFromString<PaymentWebViewResult?>(it)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } ?: PaymentWebViewResult.Non

        PrimeGiftRoute(
            planId = entry.planId,
            price = entry.price,
            contact = contact,
            onNavigate = onNavigate,
            webViewResult = webviewResult
        )
    }
}

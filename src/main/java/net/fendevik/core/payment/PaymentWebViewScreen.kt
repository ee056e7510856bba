/*
 * Shows a payment or add-card page in a web view with a loading overlay, and turns redirects to
 * result URLs into a back navigation that carries the outcome. PaymentWebViewRoute unpacks the
 * navigation entry and PaymentWebViewScreen forwards to PaymentWebViewContent. Content keeps the
 * overlay state, which starts visible, and lets the web view's loading callback toggle it. It also
 * enables third-party cookies once, and passes every URL override to handleNavigationUrl.
 */
package net.fendevik.core.payment

import android.webkit.CookieManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import net.fendevik.core.navigation.entry.PaymentWebViewEntry
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.webview.data.PaymentWebViewNavigationAction
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.webView.FendevikWebView

@Composable
fun PaymentWebViewScreen(
    modifier: Modifier,
    title: String,
    url: String,
    isAddingCard: Boolean,
    onNavigate: (action: PaymentWebViewNavigationAction) -> Unit
) {
    PaymentWebViewContent(
        modifier = modifier,
        title = title,
        url = url,
        isAddingCard = isAddingCard,
        onNavigate = onNavigate,
    )
}

@Composable
fun PaymentWebViewRoute(
    modifier: Modifier = Modifier,
    args: PaymentWebViewEntry,
    onNavigate: (action: PaymentWebViewNavigationAction) -> Unit
) {
    // A null title from the entry is shown as an empty string.
    PaymentWebViewScreen(
        modifier = modifier,
        title = args.title.orEmpty(),
        url = args.url,
        isAddingCard = args.isAddingCard,
        onNavigate = onNavigate,
    )
}

@Composable
private fun PaymentWebViewContent(
    modifier: Modifier,
    title: String,
    url: String,
    isAddingCard: Boolean,
    onNavigate: (action: PaymentWebViewNavigationAction) -> Unit
) {
    // Loading
    val isLoadingVisible = remember { mutableStateOf(true) }

    // WebView
    val context = LocalContext.current
    // remember keeps the same CookieManager instance across recompositions.
    val cookieManager = remember { CookieManager.getInstance() }
    FendevikWebView(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 20.dp),
        title = title,
        url = url,
        loadingCallback = { setLoadingVisible(isLoadingVisible, it) },
        urlOverrideCallback = { newUrl ->
            return@FendevikWebView handleNavigationUrl(onNavigate, isAddingCard, newUrl)
        },
        onNavigationClick = { navigateBack(onNavigate) },
    )

    // With the key Unit, this runs once when the content enters composition and does not run again
    // on recomposition.
    LaunchedEffect(Unit) {
        enableThirdPartyCookies(cookieManager, context)
    }

    // Loading
    if (isLoadingVisible.value) {
        Loading()
    }
}

/**
 * Returns true only when the URL is a result URL and a result was sent. Example:
 * ".../PaymentSuccess?x" with isAddingCard false gives PaymentSucceeded, sends NavigateBack with
 * it, and returns true. Any other URL sends nothing and returns false. Matching is a
 * case-sensitive substring test.
 */
private fun handleNavigationUrl(
    onNavigate: (action: PaymentWebViewNavigationAction) -> Unit,
    isAddingCard: Boolean,
    url: String
): Boolean {
    var result: PaymentWebViewResult? = null

    // Success is checked first, so a URL that contains both markers counts as success.
    if (url.contains("PaymentSuccess")) {
        result = if (isAddingCard)
            PaymentWebViewResult.AddCardSucceeded
        else
            PaymentWebViewResult.PaymentSucceeded
    } else if (url.contains("paymenterror")) {
        result = if (isAddingCard)
            PaymentWebViewResult.AddCardFailed
        else
            PaymentWebViewResult.PaymentFailed
    }

    // At most one navigation action is sent for each overridden URL.
    result?.let { onNavigate(PaymentWebViewNavigationAction.NavigateBack(it)) }
    return result != null
}

private fun setLoadingVisible(
    isLoadingVisible: MutableState<Boolean>,
    isVisible: Boolean
) {
    isLoadingVisible.value = isVisible
}

private fun navigateBack(
    onNavigate: (action: PaymentWebViewNavigationAction) -> Unit
) {
    // The toolbar back action navigates without passing a result argument.
    onNavigate(PaymentWebViewNavigationAction.NavigateBack())
}

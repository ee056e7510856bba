/*
 * Builds the payment-methods screen as a chain of composables: PaymentRoute supplies defaults and
 * a Koin-provided view model, PaymentScreen turns the view model's state flow into Compose state,
 * HandlePaymentState picks loading, error or content, and PaymentContent draws the Scaffold.
 * Events flow back through the view model's onEvent, and navigation goes out through onNavigate.
 * PaymentContent also launches keyed effects that fetch side-menu payment methods, react to
 * add-card results and handle web view results.
 */
package net.fendevik.core.payment

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentContent(
    modifier: Modifier,
    result: PaymentWebViewResult,
    state: PaymentState,
    onEvent: (PaymentVisibilityEvent) -> Unit,
    onNavigate: (PaymentNavigationAction) -> Unit,
) {
    // Keyed on Unit, so it launches once per entry into composition. It sits before the activity
    // check, so the fetch starts even when the early return below skips the rest.
    LaunchedEffect(Unit) {
        FetchSideMenuPaymentMethodsLambda(state, onEvent)()
    }

    // Nothing is shown when there is no hosting activity
    val context = LocalContext.current
    val activity = context as? Activity ?: return

    // stringResource can only be read in composable scope, so the title is resolved here and
    // passed into the coroutine.
    val addCardTitle = stringResource(R.string.add)
    // Runs on first composition and again whenever the add-card flag changes.
    LaunchedEffect(state.isAddCardSuccessful) {
        AddCardResultNavigationLambda(state, onEvent, onNavigate, addCardTitle)()
    }

    // A new result restarts the handler. The route's default result is Non.
    LaunchedEffect(result) {
        PaymentWebViewResultHandler(state, result, activity, onEvent)()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = PaymentTopBarContent(onNavigate),
        containerColor = EvolvTheme.colors.bg.primary.default,
        content = PaymentContent(state, onEvent, modifier),
    )
}

@Composable
fun PaymentScreen(
    modifier: Modifier,
    result: PaymentWebViewResult,
    viewModel: PaymentMethodsViewModel,
    onNavigate: (PaymentNavigationAction) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state: PaymentState by viewModel.state.collectAsStateWithLifecycle()
    HandlePaymentState(
        modifier,
        result,
        state,
        viewModel::onEvent,
        onNavigate,
    )
}

@Composable
fun HandlePaymentState(
    modifier: Modifier,
    result: PaymentWebViewResult,
    state: PaymentState,
    onEvent: (PaymentVisibilityEvent) -> Unit,
    onNavigate: (PaymentNavigationAction) -> Unit,
) {
    // Loading is checked first, so an error is shown only after loading ends.
    when {
        state.isLoading -> Loading()
        state.error != null -> FendevikError(
            state.error,
            null,
            { onEvent(BackEvent) },
        )

        else -> PaymentContent(
            modifier = modifier,
            result = result,
            state = state,
            onEvent = { onEvent(it) },
            onNavigate = onNavigate,
        )
    }
}

/**
 * Every parameter has a default, so the route can be called with no arguments.
 */
@Composable
fun PaymentRoute(
    modifier: Modifier = Modifier,
    result: PaymentWebViewResult = PaymentWebViewResult.Non,
    onNavigate: (PaymentNavigationAction) -> Unit = {},
    viewModel: PaymentMethodsViewModel = koinViewModel(),
) {
    PaymentScreen(
        modifier,
        result,
        viewModel,
        onNavigate
    )
}

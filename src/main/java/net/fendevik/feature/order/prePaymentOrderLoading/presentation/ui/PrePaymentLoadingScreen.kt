/*
 * Shows a waiting screen while a pre-payment request runs, and an error screen if it fails. A
 * Koin-provided view model supplies the state and a stream of one-shot effects. A navigation
 * callback owned by the caller receives those effects. The NavigateToNextScreen effect becomes a
 * countdown-cart navigation built from the latest state. A disposable effect stops the compressed
 * pre-payment call when the screen leaves composition. It re-sends the call when the screen comes
 * back. Closing the error screen pops back to home.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import net.fendevik.core.ui.loading.LoadingAnimation
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.prepay.PrePaymentStatus
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentLoadingEffect.NavigateToNextScreen
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentLoadingEvent.CallPrePaymentCompressed
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentLoadingEvent.StopPrePaymentCompressed
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentLoadingViewModel
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentNavigationHandler
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentNavigationHandler.NavigateToCountdownCartScreen
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentNavigationHandler.PopBackStackToHomeScreen

/**
 * Passes the navigation callback through and lets the content resolve its view model from Koin.
 */
@Composable
internal fun PrePaymentLoadingScreen(
    navigationHandler: (PrePaymentNavigationHandler) -> Unit,
) {
    PrePaymentLoadingScreenContent(
        navigationHandler = navigationHandler,
    )
}

/**
 * The model default comes from koinViewModel, so a caller can supply its own instance instead.
 */
@Composable
internal fun PrePaymentLoadingScreenContent(
    model: PrePaymentLoadingViewModel = koinViewModel<PrePaymentLoadingViewModel>(),
    navigationHandler: (PrePaymentNavigationHandler) -> Unit,
) {
    val state = model.state.collectAsStateWithLifecycle()

    // A constant key starts the collection once each time the screen enters composition. It is
    // cancelled when the screen leaves, so effects sent while it is away are not handled here.
    LaunchedEffect(true) {
        model.effects.collect {
            when (it) {
                NavigateToNextScreen -> {
                    navigationHandler(
                        NavigateToCountdownCartScreen(
                            branchId = state.value.branchId ?: "",
                            orderId = state.value.orderId ?: 0,
                            cartId = state.value.cartId,
                            restaurant = state.value.uiCartRestaurant,
                            loyaltyProviderId = state.value.loyaltyProviderId
                        )
                    )

                }
            }
        }
    }

    // Saved with rememberSaveable, so the flag keeps its value across activity recreation. A
    // restored screen therefore counts as a re-entry rather than a first entry.
    val pollingStarted = rememberSaveable { mutableStateOf(false) }

    // Restarts the compressed pre-payment call when this screen re-enters the composition, and
    // stops it when this screen leaves the composition.
    DisposableEffect(Unit) {
        // On the first entry nothing is sent from here and only the flag is set. Any later entry
        // with the flag already true sends the call again, using orderId 0 if the state has none.
        if (pollingStarted.value) {
            model.onEvent(CallPrePaymentCompressed(state.value.orderId ?: 0))
        } else {
            pollingStarted.value = true
        }
        onDispose {
            model.onEvent(StopPrePaymentCompressed)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(), contentAlignment = Alignment.Center
    ) {
        // Re-sends the same compressed call with the same orderId fallback as the re-entry path.
        val errorTryAgain = {
            model.onEvent(CallPrePaymentCompressed(state.value.orderId ?: 0))
        }
        val closeLoading = {
            navigationHandler(PopBackStackToHomeScreen)
        }

        val error = state.value.error

        val isLoading =
            state.value.isLoading

        // Loading takes precedence over an error. If neither is set, the box stays empty.
        if (isLoading) {
            LoadingScreenContent()
        } else if (error != null) {
            ErrorScreenContent(error, tryAgainClicked = errorTryAgain, closeClicked = closeLoading)
        }
    }
}

@Composable
private fun LoadingScreenContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingAnimation()
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(R.string.please_wait_for_payment)
        )
    }
}

@Composable
internal fun ErrorScreenContent(
    errorType: String?,
    tryAgainClicked: () -> Unit,
    closeClicked: () -> Unit,
) {
    var topTitle = stringResource(R.string.lbl_error)
    var errorMessage = stringResource(R.string.error_happened_try_again)

    // The error text is compared exactly. "PaymentFailed" gets the payment-failed title and the
    // still-waiting message. A null or any other string keeps the generic error title and message.
    if (errorType == "PlaceOrderFailed") {
        topTitle = stringResource(R.string.order_placement_failed)
        errorMessage = stringResource(R.string.refund)
    } else if (errorType == "PaymentFailed") {
        topTitle = stringResource(R.string.payment_failed_string)
        errorMessage = stringResource(R.string.order_is_still_waiting)
    }

    // Closing calls closeClicked, which this screen wires to popping back to the home screen.
    PrePaymentStatus(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        title = topTitle,
        text = errorMessage,
        showRetry = false,
        onClose = { closeClicked() },
    )
}

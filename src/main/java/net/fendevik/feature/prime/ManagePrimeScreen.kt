/*
 * Composable screen for managing a recurring subscription. ManagePrimeRoute wraps
 * ManagePrimeScreen in a box. The screen collects the view model's state and passes it to
 * HandleManagePrimeState, which shows loading, an error or content. Content draws the scaffold and
 * a cancel-subscription sheet whose visibility comes from state. Sheet and content events go to
 * the view model, while back navigation leaves through the caller's callback. feesString builds a
 * price label whose period depends on the interval.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring
import net.fendevik.feature.prime.presentation.ui.manageprime.data.ManagePrimeNavigationAction

import org.koin.androidx.compose.koinViewModel

@Composable
fun ManagePrimeScreen(
    modifier: Modifier,
    viewModel: RecurringViewModel,
    currencyLabel: String,
    recurring: UiRecurring?,
    onEvent: (ManagePrimeNavigationAction) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED; the delegate recomposes on each new
    // state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // There are two channels: onEvent carries navigation out of the screen, and viewModel::onEvent
    // carries actions the view model handles.
    HandleManagePrimeState(
        modifier = modifier,
        state = state,
        recurring = recurring,
        currencyLabel = currencyLabel,
        onNavigateBack = onEvent,
        onDispatch = viewModel::onEvent
    )
}

@Composable
fun ManagePrimeRoute(
    modifier: Modifier = Modifier,
    onEvent: (ManagePrimeNavigationAction) -> Unit = {},
    recurring: UiRecurring?,
    currencyLabel: String = "SAR",
    viewModel: RecurringViewModel = koinViewModel(),
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        ManagePrimeScreen(
            modifier = modifier,
            viewModel = viewModel,
            currencyLabel = currencyLabel,
            recurring = recurring,
            onEvent = onEvent
        )
    }
}

@Composable
fun HandleManagePrimeState(
    modifier: Modifier = Modifier,
    state: ManagePrimeState,
    recurring: UiRecurring?,
    currencyLabel: String,
    onNavigateBack: (ManagePrimeNavigationAction) -> Unit,
    onDispatch: (SubscriptionSheetEvent) -> Unit,
) {
    // Loading is checked first, so a state that is both loading and failed shows the spinner;
    // content appears only when not loading and error is null.
    when {
        state.isLoading -> Loading()
        // Dismissing the error dispatches ManagePrimeDismiss to the view model.
        state.error != null -> FendevikError(
            error = state.error,
            onDismiss = { onDispatch(ManagePrimeDismiss) }
        )

        else -> ManageContent(
            modifier = modifier,
            recurring = recurring,
            currencyLabel = currencyLabel,
            state = state,
            onClick = { onDispatch(it) },
            onNavigateBack = onNavigateBack
        )

    }
}

@Composable
fun ManageContent(
    modifier: Modifier,
    recurring: UiRecurring?,
    currencyLabel: String,
    state: ManagePrimeState,
    onClick: (SubscriptionSheetEvent) -> Unit,
    onNavigateBack: (ManagePrimeNavigationAction) -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            // The app bar has no title; back sends NavigateBack (ManageContentAppBar is its compiled
            // form).
            FendevikCenterAlignedAppBar(
                title = "",
                containerColor = EvolvTheme.colors.bg.secondary.default,
                onNavigationClick = { onNavigateBack(ManagePrimeNavigationAction.NavigateBack) },
            )
        },
        containerColor = EvolvTheme.colors.bg.secondary.default,
    ) { innerPadding ->
        ManagePrimeContent(
            onClick = onClick,
            recurring = recurring
        ).renderContent(innerPadding)
    }

    // The sheet is composed on every pass with the state flag. Dismissing and keeping both send
    // ToggleCancelSubscriptionSheetVisibility(false), so only the cancel button dispatches
    // CancelSubscription, with the id taken from recurring.
    showCancelSubscriptionSheet(
        state.showCancelSubscriptionSheet,
        onDismiss = { onClick(ToggleCancelSubscriptionSheetVisibility(false)) },
        onKeepSubscriptionClick = { onClick(ToggleCancelSubscriptionSheetVisibility(false)) },
        onCancelSubscriptionClick = {
            onClick(
                CancelSubscription(
                    subscriptionRecurringId = recurring?.subscriptionRecurringId ?: ""
                )
            )
        }
    )
}

@Composable
fun feesString(price: String, recurringInterval: Int): String {
    // Divisibility by 30 is tested before 7, so 210 gives the month label, 14 gives week, and 0
    // also gives month. An interval like 10 gives an empty label.
    val priceLabel = if (recurringInterval % 30 == 0) {
        stringResource(id = R.string.lbl_month)
    } else if (recurringInterval % 7 == 0) {
        stringResource(id = R.string.lbl_week)
    } else ""

    // The result starts with a space; an unmatched interval yields " price / " with nothing after
    // the slash.
    return " $price / $priceLabel"
}

/*
 * Hosts the MinutesKit fragment at full size and adds state-driven UI from the view model.
 * NoonMinutesRoute collects uiState and emits the fragment, then a loading indicator or the data
 * sharing sheet. The fragment's back and scroll-to-top signals go straight to the navigation
 * callbacks, while sheet actions become view model events. A navigation callback found in state is
 * forwarded, then acknowledged with DismissEvent so the view model can clear it.
 */
package net.fendevik.core.externalPartners

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evbedex.minuteskit.MinutesFragment
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesNavigationCallbacks
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel
import net.fendevik.core.ui.loading.Loading
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun NoonMinutesRoute(
    modifier: Modifier = Modifier,
    viewModel: NoonMinutesViewModel = koinViewModel(),
    callbacks: (NoonMinutesNavigationCallbacks) -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and keeps
    // the last state it saw.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    NoonMinutesScreen(modifier, callbacks)

    HandleState(state, callbacks, viewModel::onEvent)
}

@Composable
private fun NoonMinutesScreen(
    modifier: Modifier,
    callbacks: (NoonMinutesNavigationCallbacks) -> Unit
) {
    NoonMinutesContent(modifier, callbacks)
}

@Composable
private fun NoonMinutesContent(
    modifier: Modifier,
    callbacks: (NoonMinutesNavigationCallbacks) -> Unit
) {
    // fillMaxSize comes first, so the caller's modifier is applied after it and can further
    // constrain or decorate the fragment.
    val modifier = Modifier.fillMaxSize().then(modifier)

    // onUpdate wires the fragment's back and scroll-to-top signals to the navigation callbacks.
    AndroidFragment<MinutesFragment>(
        modifier = modifier,
        fragmentState = rememberFragmentState(),
        arguments = Bundle.EMPTY,
        onUpdate = { fragment ->
            fragment.configure(
                { onNavigateBack(callbacks) },
                { isTop -> onScrolledToTop(callbacks, isTop) }
            )
        }
    )
}

// Shows the loading indicator or the data sharing sheet, and forwards a pending navigation
// callback before dismissing it.
@Composable
private fun HandleState(
    state: NoonMinutesState,
    callbacks: (NoonMinutesNavigationCallbacks) -> Unit,
    onEvent: (NoonMinutesEvent) -> Unit
) {
    // Loading wins: when both flags are set, the sheet is not shown.
    when {
        state.isLoading -> Loading()
        // Accepting sends LoginRequestEvent, dismissing sends LogoutRequestEvent, and the terms
        // link sends AddressRequestEvent.
        state.showSharingDataDialog -> NoonDataSharingApprovalBottomSheet(
            onAccept = {
                onAcceptSharing(onEvent)
            },
            onDismiss = {
                onRetry(onEvent)
            },
            onTermsClick = {
                onDeclineSharing(onEvent)
            }
        )
    }

    // DismissEvent follows the callback so the view model can clear it. Each pending value is
    // forwarded once, from an effect keyed on it.
    state.navigationCallbacks?.let {
        LaunchedEffect(it) {
            callbacks(it)
            onEvent(NoonMinutesEvent.DismissEvent)
        }
    }
}

// Local event handler
private fun onRetry(onEvent: (NoonMinutesEvent) -> Unit) {
    onEvent(NoonMinutesEvent.LogoutRequestEvent)
}

private fun onAcceptSharing(onEvent: (NoonMinutesEvent) -> Unit) {
    onEvent(NoonMinutesEvent.LoginRequestEvent)
}

private fun onDeclineSharing(onEvent: (NoonMinutesEvent) -> Unit) {
    onEvent(NoonMinutesEvent.AddressRequestEvent)
}

private fun onNavigateBack(callbacks: (NoonMinutesNavigationCallbacks) -> Unit) {
    callbacks(NoonMinutesNavigationCallbacks.NavigateBack)
}

/**
 * OnScrolledToTop fires only when isTop is true.
 */
private fun onScrolledToTop(
    callbacks: (NoonMinutesNavigationCallbacks) -> Unit,
    isTop: Boolean
) {
    if (isTop) callbacks(NoonMinutesNavigationCallbacks.OnScrolledToTop)
}

/*
 * Shows the feature flag screen: it gets its view model from Koin, collects the view model's
 * state, and passes events back to it. A load event is sent when the screen enters composition.
 * Each new state goes through HandleState, which shows a spinner, reports a restart decision to
 * the caller, or shows the flags in a bottom sheet.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.loading.Loading
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun FeatureFlagsScreen(
    viewModel: FeatureFlagsViewModel = koinViewModel(),
    onDismissRequested: (Boolean) -> Unit
) {
    val state: FeatureFlagsState by viewModel.state.collectAsState()

    // The key is Unit, so the load event is sent only once, when the screen enters composition,
    // and not again on recomposition. The returned FlagventDisposable is the effect's cleanup.
    DisposableEffect(Unit) {
        viewModel.onEvent(LoadFlagsAction)

        FlagventDisposable(viewModel)
    }

    HandleState(state, { action ->
        viewModel.onEvent(action)
    }, onDismissRequested)
}

@Composable
private fun HandleState(
    state: FeatureFlagsState,
    onAction: (FeatureFlagsEvent) -> Unit,
    onDismissRequested: (Boolean) -> Unit,
) {
    // The branches are checked in order. Loading comes before a pending restart, and a restart
    // comes before the list. For example, a state with loading true and flags set shows only the
    // spinner. If no branch matches (not loading, no restart, flags null), nothing is drawn.
    when {
        state.loading -> {
            Loading()
        }

        state.shouldRestart != null -> {
            onDismissRequested(state.shouldRestart)
        }

        state.flags != null -> {
            HandleScreenContent(
                flags = state.flags,
                searchText = state.searchText,
                filter = state.filter,
                onAction = onAction,
                onDismissRequested = onDismissRequested
            )

        }
    }
}

@Composable
private fun HandleScreenContent(
    flags: List<FeatureFlagUi>,
    searchText: String,
    filter: FlagventBase?,
    onAction: (FeatureFlagsEvent) -> Unit,
    onDismissRequested: (Boolean) -> Unit,
) {
    val colors = EvolvTheme.colors.bg.primary.default

    // Closing the sheet by hand always reports false. The restart branch instead passes on the
    // state's own value.
    FendevikBottomSheet(
        containerColor = colors,
        onDismissRequest = { onDismissRequested(false) }
    ) {
        with(FeatureFlagsSheetContent(
            title = searchText,
            uiState = filter,
            onAction = onAction,
            flags = flags,
        )) { Content() }
    }
}

@Composable
internal fun ColumnScope.EmptyView() {
    Spacer(Modifier.height(EvolvTheme.spacing.wolf))

    Text(
        text = stringResource(R.string.no_features_flags_available),
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
}

package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable — injects [PrimeVoucherViewModel] via Koin, collects its state and
 * delegates to [VoucherSheetContent].
 *
 * @param modifier Not applied by the sheet content.
 * @param isShowing Whether the bottom sheet is visible.
 * @param onDismiss Called when the user dismisses the sheet.
 * @param onRedeemedSuccess Called after a successful redemption.
 * @param viewModel ViewModel instance; defaults to Koin injection.
 */
@Composable
fun VoucherSheet(
    modifier: Modifier = Modifier,
    isShowing: Boolean,
    onDismiss: (() -> Unit)? = null,
    onRedeemedSuccess: (String) -> Unit,
    viewModel: PrimeVoucherViewModel = koinViewModel(),
) {
    // Reading value here recomposes on each new state; collection pauses while the lifecycle is
    // below STARTED.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    VoucherSheetContent(
        modifier = modifier,
        isShowing = isShowing,
        onDismiss = onDismiss,
        onRedeemedSuccess = onRedeemedSuccess,
        onEvent = viewModel::onEvent,
        state = state,
    )
}

/**
 * Presentational composable for the voucher bottom sheet.
 *
 * - Shows [LazyLoading] alongside the sheet when [VoucherState.showLoading] is true.
 * - Renders a [FendevikBottomSheet] centred via [Arrangement.Center] and padded with the
 *   `deer` spacing on top and the `cow` spacing at the bottom.
 *
 * On dismiss, [onDismiss] is invoked and the state is reset; [modifier] is not applied.
 */
@Composable
fun VoucherSheetContent(
    modifier: Modifier = Modifier,
    isShowing: Boolean,
    onDismiss: (() -> Unit)? = null,
    onRedeemedSuccess: (String) -> Unit,
    onEvent: (VoucherEvents) -> Unit,
    state: VoucherState,
) {
    // While hidden, neither the loading overlay nor the sheet is composed, so showLoading has no
    // effect.
    if (!isShowing) return

    // Loading overlay shown alongside the sheet.
    if (state.isLoading) {
        // Composed as a sibling of the sheet, not inside its content.
        LazyLoading()
    }

    FendevikBottomSheet(
        EvolvTheme.colors.bg.primary.default,
        {
            // The caller's callback runs before the reset, and ResetState is sent even when
            // onDismiss is null.
            onDismiss?.invoke()
            onEvent(VoucherResetEvent)
        },
        true,
        true,
        PaddingValues(
            top = EvolvTheme.spacing.deer,
            bottom = EvolvTheme.spacing.cow,
        ),
        Arrangement.Center,
        null,
    ) {
        VoucherSheetContentLambda(
            onCodeChange = onEvent,
            state = state,
            onRedeem = onRedeemedSuccess,
        )(this)
    }
}

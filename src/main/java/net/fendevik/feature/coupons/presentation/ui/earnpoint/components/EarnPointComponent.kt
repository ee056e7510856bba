/*
 * Renders the earn-loyalty-points section of a cart screen and links it to an EarnPointViewModel.
 * Control passes down a chain: EarnPointComponent adapts the parent's two-argument callback,
 * EarnPointSection resolves the view model from Koin, and EarnPoint collects its state and binds
 * its onEvent. EarnPointContent then draws from that state and sends user actions back as
 * EarnPointEvents. Providers are requested per cartId, and every non-null selected provider change
 * flows back out to the parent as a provider id and membership number.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.ui.earnpoint.data.EarnPointNavigationAction
import net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator.EarnPointEvents
import net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator.EarnPointState
import net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator.EarnPointViewModel
import net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator.SelectedProviderInfo
import org.koin.androidx.compose.koinViewModel

@Composable
fun EarnPointComponent(
    earnPointNavigationAction: (EarnPointNavigationAction) -> Unit,
    cartId: String,
    onSelectedMembershipInfoChanged: (providerId: Int?, membershipNumber: String?) -> Unit,
) {
    // Keyed on the parent's callback, so the adapter lambda is rebuilt only when a new callback
    // arrives. It splits SelectedProviderInfo into its providerId and membershipNumber for the
    // parent.
    val onSelectedMembershipInfoStateChanged = remember(onSelectedMembershipInfoChanged) {
        { info: SelectedProviderInfo ->
            onSelectedMembershipInfoChanged(info.providerId, info.membershipNumber)
        }
    }
    EarnPointSection(
        earnPointNavigationAction = earnPointNavigationAction,
        cartId = cartId,
        onSelectedMembershipInfoChanged = onSelectedMembershipInfoStateChanged,
    )
}


@Composable
private fun EarnPointContent(
    modifier: Modifier = Modifier,
    state: EarnPointState,
    cartId: String,
    earnPointNavigationAction: (EarnPointNavigationAction) -> Unit,
    onEvent: (EarnPointEvents) -> Unit = {},
    onSelectedMembershipInfoChanged: (SelectedProviderInfo) -> Unit,
) {

    // Runs on first composition and again each time cartId changes, asking the view model to load
    // providers for that cart.
    LaunchedEffect(cartId) {
        onEvent(EarnPointEvents.GetProviders(cartId))
    }

    // Restarts whenever selectedProviderInfo changes by equality. A null value triggers nothing,
    // so the parent is not told when the selection becomes null.
    LaunchedEffect(state.selectedProviderInfo) {
        state.selectedProviderInfo?.let(onSelectedMembershipInfoChanged)
    }
    // Nothing is drawn until providersList is non-null. An empty list still shows the header and
    // spacers.
    state.providersList?.let {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.lbl_earn_loyalty_points),
                    color = EvolvTheme.colors.content.primary.default,
                    style = EvolvTheme.typography.paragraph.small.regular,
                )

                // Tapping the icon sends a toggle event, and the view model flips
                // isProvidersInfoBoxVisible. The icon shows ic_tr_close_gray while the box is
                // visible and ic_warining_grey otherwise.
                FendevikImage(
                    Modifier
                        .size(EvolvTheme.iconSizes.fox)
                        .clickable { onEvent(EarnPointEvents.ShowHideProvidersInfoBox) },
                    if (state.isProvidersInfoBoxVisible) {
                        R.drawable.ic_tr_close_gray
                    } else {
                        R.drawable.ic_warining_grey
                    }
                )
            }
            AnimatedVisibility(
                visible = state.isProvidersInfoBoxVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
            }

            Spacer(Modifier.height(EvolvTheme.spacing.bird))
            // A selection sends only the provider id to the view model. The highlighted row comes
            // back through state.selectedProviderId, so the view model state, not the list,
            // decides which row is selected.
            ProvidersListComponent(
                items = it,
                cartId = cartId,
                selectedProviderId = state.selectedProviderId,
                onGoTOProviderScreen = earnPointNavigationAction,
                onSelectChange = { providerId, name ->
                    onEvent(EarnPointEvents.SelectedProviderChange(id = providerId))
                }
            )
            Spacer(Modifier.height(EvolvTheme.spacing.bird))
        }
    }
}

/**
 * The view model defaults to a Koin-resolved instance; callers can pass their own instead.
 */
@Composable
fun EarnPointSection(
    modifier: Modifier = Modifier,
    earnPointNavigationAction: (EarnPointNavigationAction) -> Unit = {},
    cartId: String,
    model: EarnPointViewModel = koinViewModel(),
    onSelectedMembershipInfoChanged: (SelectedProviderInfo) -> Unit,
) {
    EarnPoint(
        model,
        cartId,
        modifier = modifier,
        earnPointNavigationAction = earnPointNavigationAction,
        onSelectedMembershipInfoChanged = onSelectedMembershipInfoChanged,
    )
}

@Composable
fun EarnPoint(
    viewModel: EarnPointViewModel,
    cartId: String,
    modifier: Modifier = Modifier,
    earnPointNavigationAction: (EarnPointNavigationAction) -> Unit,
    onSelectedMembershipInfoChanged: (SelectedProviderInfo) -> Unit,
) {
    // Collection follows the lifecycle, so state updates are only collected while the lifecycle is
    // at least STARTED.
    val state by viewModel.earnPointState.collectAsStateWithLifecycle()
    // Remembering the bound reference per view model gives EarnPointContent the same onEvent
    // instance across recompositions.
    val onEvent = remember(viewModel) { viewModel::onEvent }

    EarnPointContent(
        modifier = modifier,
        state = state,
        cartId = cartId,
        earnPointNavigationAction = earnPointNavigationAction,
        onEvent = onEvent,
        onSelectedMembershipInfoChanged = onSelectedMembershipInfoChanged,
    )
}

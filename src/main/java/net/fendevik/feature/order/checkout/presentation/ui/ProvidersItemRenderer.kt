/*
 * Draws the loyalty-provider section of the checkout list in one of two layouts chosen by feature
 * flag. The V2 layout hands the cart id to EarnPointComponent, while the other layout shows a
 * header with an info toggle and a selectable provider list. User actions leave through small
 * private helpers. These either turn an earn-point action into a CheckoutNavigationHandler event
 * for onNavigate or write the selected order id or the selected provider info into
 * CheckoutViewModel state. Nothing is drawn while isHidden is true.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.coupons.presentation.ui.earnpoint.components.EarnPointComponent
import net.fendevik.feature.coupons.presentation.ui.earnpoint.data.EarnPointNavigationAction
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.ui.components.ProvidersListComponent
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.ProvidersState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.SelectedProviderInfoState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.purple

@Composable
internal fun LazyItemScope.renderProvidersItem(
    isHidden: Boolean,
    featureFlags: FendevikFeatureFlags,
    cartSummaryState: State<CartSummaryState>,
    onNavigate: (CheckoutNavigationHandler) -> Unit,
    viewModel: CheckoutViewModel,
    providersState: State<ProvidersState>,
    columnScope: ColumnScope,
    infoVisibleState: MutableState<Boolean>,
    selectedProviderState: State<Int?>,
) {
    if (!isHidden) {
        // Only a true result takes the V2 path, and every other result falls through to the list
        // layout, so the two layouts are never shown together.
        when (featureFlags.isProvidersEarnV2Enabled()) {
            true -> {
                // If the cart summary response or its cartId is null, the V2 path draws nothing at
                // all rather than falling back to the list layout.
                cartSummaryState.value.cartSummaryResponse?.cartId?.let { cartId ->
                    EarnPointComponent(
                        earnPointNavigationAction = remember(onNavigate) {
                            { action: EarnPointNavigationAction -> navigateToProvider(onNavigate, action) }
                        },
                        cartId = cartId,
                        onSelectedMembershipInfoChanged = remember(viewModel) {
                            { providerId: Int?, membershipNumber: String? ->
                                selectProviderInfo(viewModel, providerId, membershipNumber)
                            }
                        },
                    )
                }
            }

            else -> {
                // A null or empty provider list hides the whole section, including the header and
                // info icon.
                if (!providersState.value.providers?.providers.isNullOrEmpty()) {
                    // The comparison with true treats anything other than true as disabled, so
                    // this path also needs this second flag on top of a non-empty list.
                    if (featureFlags.isProvidersEarnEnabled() == true) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(id = R.string.lbl_earn_loyalty_points),
                                color = black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start,
                            )

                            // Tapping the icon flips infoVisibleState, and the AnimatedVisibility
                            // below fades in or out to follow that value.
                            Icon(painter = painterResource(id = R.drawable.ic_grey_warining),
                                modifier = Modifier
                                    .size(25.dp)
                                    .clickable {
                                        toggleVisibility(infoVisibleState)
                                    },
                                contentDescription = null,
                                tint = purple
                            )
                        }
                        // This is called on columnScope so that the ColumnScope overload of
                        // AnimatedVisibility is used inside this lazy item.
                        columnScope.AnimatedVisibility(
                            visible = infoVisibleState.value,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {}
                        Spacer(modifier = Modifier.height(10.dp))

                        // The highlighted row comes from selectedProviderState, while taps go
                        // through toggleProviderSelection into the view model, so the list only
                        // reflects a change once that state updates.
                        ProvidersListComponent(
                            items = providersState.value.providers?.providers ?: emptyList(),
                            selectedIndex = selectedProviderState.value,
                            onSelectChange = remember(viewModel) { { index: Int ->
                                toggleProviderSelection(viewModel, index)
                            } }
                        )

                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }
}

        /**
         * Maps an earn-point action to a checkout navigation event, copying provider, providerName
         * and cartId unchanged; the when handles only NavigateToProviderScreen, and any other
         * action type does nothing.
         */
        private fun navigateToProvider(
            onNavigate: (CheckoutNavigationHandler) -> Unit,
            action: EarnPointNavigationAction
        ) {
            when (action) {
                is EarnPointNavigationAction.NavigateToProviderScreen -> {
                    onNavigate(
                        CheckoutNavigationHandler.NavigateToProviderScreen(
                            provider = action.provider,
                            providerName = action.providerName,
                            cartId = action.cartId,
                        )
                    )
                }
            }
        }

    /**
     * Each call flips the flag, so two taps return the info area to its starting visibility.
     */
    private fun toggleVisibility(state: MutableState<Boolean>) {
        state.value = !state.value
    }

    // Selecting the provider that is already selected clears the selection.
    private fun toggleProviderSelection(
        model: CheckoutViewModel,
        index: Int,
    ) {
        // The comparison reads orderIdStateRef but the result is written to orderIdState; for
        // example, if orderIdStateRef holds 2, tapping index 2 writes null and tapping index 3
        // writes 3.
        model.orderIdState.value = if (model.orderIdStateRef.value == index) {
            null
        } else index
    }

    /**
     * Called from EarnPointComponent's membership callback and replaces the whole selection at
     * once, so a provider id and membership number are never left half-updated.
     */
    private fun selectProviderInfo(
        model: CheckoutViewModel,
        providerId: Int?,
        membershipNumber: String?
    ) {
        // A new SelectedProviderInfoState is built on every call, and nulls for either field are
        // stored as they are rather than keeping the previous value.
        model.selectedProviderInfoState.value = SelectedProviderInfoState(providerId, membershipNumber)
    }

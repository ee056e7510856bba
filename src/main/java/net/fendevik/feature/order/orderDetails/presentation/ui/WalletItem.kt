package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.model.UiUserBalance
import net.fendevik.feature.order.core.ui.CheckableComponent
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * The [WalletItem] class is responsible for rendering the wallet item on the screen.
 *
 * It represents a composable function that is used to display information about the user's wallet balance,
 * allowing the user to use the wallet amount to pay for the order.
 *
 * Component fields:
 * @param details the order details
 * @param balance the wallet balance
 * @param checkedState the state of the checkbox
 * @param pendingState set when the wallet option is toggled while the balance is positive
 * @param walletDeductState the state of the wallet deduction
 * @param tipState the state of driver tip
 * @param scope the coroutine scope
 * @param viewModel the view model
 */
internal class WalletItem(
    private val viewModel: OrderDetailsViewModel,
    private val balance: UiUserBalance,
    private val details: UiOrderDetails,
    private val scope: CoroutineScope,
    private val walletDeductState: MutableState<Boolean>,
    private val tipState: MutableState<Boolean>,
    private val checkedState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
) {
    /**
     * Renders the wallet item on the screen.
     *
     * This composable function is responsible for rendering the wallet item on the screen.
     * It displays the user's wallet balance and allows the user to use the wallet amount to pay for the order.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The checkbox is disabled only when all four hold: no wallet deduction, no tip, the
        // amount equals walletAmountToDeduct or the balance is non-zero, and the amount differs
        // from the selected tip amount (or no tip is selected). The text is green only while no
        // wallet deduction is set.
        CheckableComponent(
            title = balance.availableBalance.getFormattedPriceUsingCurrencyCode(
                currencyHelper = viewModel.currencyHelper,
                currencyCode = details.currency,
            ),
            subtitle = stringResource(id = R.string.lbl_use_wallet_amount),
            checked = checkedState.value,
            iconRes = R.drawable.ic_fendevik_wallet,
            enabled = !(!walletDeductState.value && !tipState.value && (details.walletAmountToDeduct == viewModel.amount.value || balance.availableBalance != 0.0) && viewModel.amount.value != viewModel.selectedDriverTipRef.value?.tipAmount),
            onCheckedChange = { isChecked ->
                onWalletToggled(
                    balance = balance,
                    scope = scope,
                    pendingState = pendingState,
                    isChecked = isChecked,
                )
            },
        )
    }

    companion object {
        private fun onWalletToggled(
            balance: UiUserBalance,
            scope: CoroutineScope,
            pendingState: MutableState<Boolean>,
            isChecked: Boolean,
        ) {
            // Only a positive balance sets the pending flag. A zero or negative balance leaves the
            // state untouched, and isChecked plays no part in the outcome.
            if (balance.availableBalance > 0) {
                // The flag is written from a coroutine launched in the given scope. Nothing here
                // sets it back to false.
                scope.launch { pendingState.value = true }
            }
        }
    }

}

/*
 * Loads the user's wallet balance for a company code and publishes each phase into
 * userWalletState: loading when collection starts, an error message on failure, then the balance
 * values on success. Each phase assigns a fresh state object instead of copying the previous one.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.checkout.presentation.model.UiUserBalance
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.UserWalletState

fun CheckoutViewModel.fetchNewWalletBalance(companyCode: Int) {

    viewModelScope.launch {
        // A missing config or country code becomes an empty string, which is sent as the country
        // code.
        val country = configState.value?.countryCode.orEmpty()

        checkoutRepository.getUserBalance(
            companyCode = companyCode.toString(),
            countryCode = country,
        )
            .onStart {
                // Runs before the first emission, so the loading state is visible while the
                // request is in flight.
                userWalletState.value = UserWalletState(isLoading = true)
            }
            .catchError {
                userWalletState.value = UserWalletState(error = it.message)
            }
            .collect {
                // Each emitted balance replaces the whole state, keeping only the balance and
                // available balance.
                userWalletState.value = UserWalletState(
                    useBalance = UiUserBalance(
                        balance = it.balance,
                        availableBalance = it.availableBalance,
                    ),
                )
            }
    }
}

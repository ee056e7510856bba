/*
 * Sets walletLoading to true in MoreViewModel's shared state and leaves every other field as it
 * is.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.flow.update

internal class ShowWalletLoadingAction(
    private val viewModel: MoreViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { state ->
            state.copy(walletLoading = true)
        }
    }
}

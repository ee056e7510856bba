/*
 * Stores a failure in MoreViewModel's shared state and clears the wallet loading flag in the same
 * update, so both change together.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

internal class ErrorStateUpdater(private val viewModel: MoreViewModel) {

    suspend operator fun invoke(error: FendevikError) {
        viewModel.mutableState.update { currentState ->
            currentState.copy(walletLoading = false, error = error)
        }
    }
}

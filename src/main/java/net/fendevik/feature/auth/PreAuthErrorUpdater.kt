/*
 * Puts a FendevikError into PreAuthViewModel's uiState, stops loading and clears data; it undoes
 * what LoadingStateUpdater sets.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

internal class PreAuthErrorUpdater(
    private val viewModel: PreAuthViewModel
) : suspend (FendevikError) -> Unit {
    override suspend operator fun invoke(error: FendevikError) {
        viewModel.uiState.update {
            it.copy(
                data = null,
                isLoading = false,
                error = error
            )
        }
    }
}

/*
 * Marks PreAuthViewModel's uiState as loading and drops any earlier data and error, so only the
 * pending state remains.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.update

internal class LoadingStateUpdater(
    private val viewModel: PreAuthViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.uiState.update {
            it.copy(
                data = null,
                isLoading = true,
                error = null
            )
        }
    }
}

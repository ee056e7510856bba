/*
 * Writes a failure into the gift view model's form state and clears isLoading in the same update,
 * so loading never stays on next to the error.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.update

import net.fendevik.core.common.data.FendevikError

/**
 * Responsible for updating form state with new [FendevikError]
 */
class ErrorStateUpdater(
    private val viewModel: PrimeGiftViewModel
) {
    suspend operator fun invoke(error: FendevikError) {
        viewModel.formState.update { oldState ->
            oldState.copy(isLoading = false, error = error)
        }
    }
}

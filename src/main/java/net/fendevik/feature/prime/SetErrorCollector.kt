/*
 * Writes the given error, which may be null, into the view model state and ends loading in one
 * update.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.update

import net.fendevik.core.common.data.FendevikError

internal class SetErrorCollector(
    private val viewModel: RecurringViewModel
){
    suspend operator fun invoke(error: FendevikError?){
        viewModel.state.update { state ->
            state.copy(isLoading = false, error = error)
        }
    }
}

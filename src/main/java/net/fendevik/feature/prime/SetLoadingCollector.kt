/*
 * Marks the view model state as loading and leaves the error and sheet visibility as they were.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.update

internal class SetLoadingCollector(
    private val viewModel: RecurringViewModel
){
    suspend operator fun invoke(){
        viewModel.state.update { state ->
            state.copy(isLoading = true)
        }
    }
}

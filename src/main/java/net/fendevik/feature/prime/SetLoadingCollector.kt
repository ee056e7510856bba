package net.fendevik.feature.prime

import kotlinx.coroutines.flow.update

private class SetLoadingCollector(
    private val viewModel: RecurringViewModel
){
    /**
     * Only isLoading changes, so any earlier error stays in state.
     */
    suspend operator fun invoke(){
        viewModel.mutableState.update { state ->
            state.copy(isLoading = true)
        }
    }
}

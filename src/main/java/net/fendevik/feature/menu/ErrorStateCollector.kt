package net.fendevik.feature.menu

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

// Stores the error in the UI state and stops the loading indicators.
internal suspend fun ErrorStateCollector(
    error: FendevikError?,
    viewModel: MenuViewModel
) {
    // A null error also clears any earlier error while ending loading; the restaurant stays a
    // favourite, as the removal failed.
    viewModel.uiState.update { currentState ->
        currentState.copy(
            isLoading = false,
            error = error,
            isFavourite = true
        )
    }
}

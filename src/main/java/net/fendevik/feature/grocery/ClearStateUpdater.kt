package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

internal class ClearStateUpdater(
    private val viewModel: GroceryDetailsViewModel,
) {

    suspend fun Clear() {

        // Atomically clears only the error flag and leaves the rest of the state as it is.
        viewModel.uiState.update {

            it.copy(isError = false)

        }
    }
}

/**
 * Clears the error flag when a flow starts, as the favourite check's onStart.
 */
internal fun clearStateUpdater(
    viewModel: GroceryDetailsViewModel,
): suspend FlowCollector<Any>.() -> Unit = {
    ClearStateUpdater(viewModel).Clear()
}

/**
 * The favourite check's answer: whether the store is one of the user's favourites.
 */
internal class ClearStateCollector(
    private val viewModel: GroceryDetailsViewModel,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        viewModel.uiState.update { it.copy(isFavourite = value as Boolean) }
    }
}

/** A failed request's error, kept in the store state. */
internal fun GroceryDetailsViewModel.setError(error: FendevikError) {
    uiState.update { it.copy(error = error) }
}

/*
 * Writes a new isAgeConfirmed into uiState and keeps all other fields; update retries if another
 * writer changes the state meanwhile.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

internal class SetFlagStateUpdater(
    private val viewModel: GroceryDetailsViewModel,
) {

    suspend fun UpdateValue(value: Boolean) {

        viewModel.uiState.update { currentState ->
            currentState.copy(
                isAgeConfirmed = value
            )
        }
    }
}

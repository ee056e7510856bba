/*
 * Mirrors the age-confirmation use case's visible flow into the view model's UI state by copying
 * each emitted value into isAgeConfirmed, and invoke stays suspended while that flow is active.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class ObserveStateCollector(private val viewModel: GroceryViewModel) {

    suspend operator fun invoke() {
        viewModel.ageConfirmationUseCase.visible.collectLatest { isAgeConfirmed ->
            viewModel.uiState.update { currentState ->
                currentState.copy(
                    isAgeConfirmed = isAgeConfirmed
                )
            }
        }

    }

}

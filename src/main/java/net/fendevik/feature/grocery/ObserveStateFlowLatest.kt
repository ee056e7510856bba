/*
 * Listen copies each value of the age-confirmation visible flow into isAgeConfirmed, and stays
 * suspended while that flow runs.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.collectLatest

internal class ObserveStateFlowLatest(
    private val viewModel: GroceryDetailsViewModel,
) {

    suspend fun Listen() {

        with(viewModel.ageConfirmationUseCase) {

            visible.collectLatest(SetFlagStateUpdater(viewModel)::UpdateValue)
        }
    }
}

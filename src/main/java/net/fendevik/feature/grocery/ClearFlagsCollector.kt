package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Marks the age as confirmed in the view model's UI state when invoked.
 */
class ClearFlagsCollector(
    private val viewModel: MenuItemDetailsViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * Ignores the collector and emits nothing. It only sets isAgeConfirmed to true through an
     * atomic update.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.uiState.update {
            it.copy(
                isAgeConfirmed = true
            )
        }
    }

}

/*
 * Clears the home state's error before a load and sets the groceries loading flag true only for
 * the GROCERY tab, and false for every other tab.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

internal class GroceryModeUpdater(
    private val stateStore: HomeEventHandler,
    private val mode: VerticalTabType
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        stateStore.updateState(
            stateStore.currentState().copy(
                error = null,
                isGroceriesLoading = mode == VerticalTabType.GROCERY
            )
        )
    }
}

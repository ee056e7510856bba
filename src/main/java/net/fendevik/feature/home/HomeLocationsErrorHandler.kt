/*
 * Handles a failed location-based load for the selected tab by emptying that tab's paged list and
 * storing the error in the home state. Only RESTAURANTS and GROCERY react, and every other tab
 * leaves the state untouched.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal class HomeLocationsErrorHandler(
    private val mode: VerticalTabType,
    private val stateStore: HomeEventHandler
) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError?) {
        when (mode) {
            VerticalTabType.RESTAURANTS -> {
                stateStore.updateRestaurants(PagingData.empty())
                stateStore.updateState(
                    stateStore.currentState().copy(
                        error = error
                    )
                )
            }

            // Grocery also turns off the loading flag that GroceryModeUpdater sets true for this
            // tab, so the state is not left loading, even when error is null.
            VerticalTabType.GROCERY -> {
                stateStore.updateGroceries(PagingData.empty())
                stateStore.updateState(
                    stateStore.currentState().copy(
                        error = error,
                        isGroceriesLoading = false
                    )
                )
            }

            VerticalTabType.OFFERS -> Unit
            VerticalTabType.PHARMACY -> Unit
            else -> Unit
        }
    }
}

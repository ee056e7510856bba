/*
 * Runs one coupon load for a store branch by building a flow from CouponsResponseMapper. It marks
 * the state as loading, sends errors to the view model and writes each result through
 * CouponsStateCollector.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.presentation.data.UiRestaurant

class LoadCouponsAction(
    private val viewModel: MenuViewModel,
    private val storeBranchId: Int,
    private val storeId: Int,
    private val restaurant: UiRestaurant
) {
    /**
     * Suspends until the flow completes. flowOn moves only the mapper onto the IO dispatcher, so
     * the loading update and collection run in the caller's context.
     */
    suspend operator fun invoke() =
        flow(CouponsResponseMapper(viewModel.couponsRepository, restaurantId = storeId, branchId = storeBranchId))
            .flowOn(viewModel.couponsRepository.ioDispatcher)
            .onStart { viewModel.updateStateAsLoading() }
            .catchError { viewModel.updateStateWithError(it) }
            .collect(CouponsStateCollector(viewModel, restaurant))
}

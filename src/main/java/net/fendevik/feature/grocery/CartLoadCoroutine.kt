/*
 * Runs as a coroutine body that loads one page of coupons into the view model's UI state. The
 * producer does the request, startLoading runs before it, CartErrorCollector records failures and
 * CartStateUpdater maps each result.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.presentation.data.UiRestaurant

class CartLoadCoroutine(
    private val viewModel: GroceryDetailsViewModel,
    private val page: Int,
    private val pageSize: Int,
    private val restaurant: UiRestaurant,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dataSource = viewModel.couponsRepository

        // flowOn moves only the upstream producer onto the IO dispatcher; onStart, catchError and
        // collect stay in the calling coroutine's context.
        flow(CouponsFlowProducer(dataSource, page, pageSize))
            .flowOn(dataSource.ioDispatcher)
            .onStart(startLoading(viewModel))
            .catchError(CartErrorCollector(viewModel))
            .collect(CartStateUpdater(viewModel, restaurant))
    }
}

package net.fendevik.feature.home

import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

internal class PagedDataCollector(
    private val viewModel: PartnerListViewModel,
    private val collectionParams: VerticalTabType,
    private val ids: List<Int>,
) {
    suspend operator fun invoke() {
        // Errors from both the paging flow and the start hook reach the error handler, since both
        // sit upstream of catchError. collectLatest drops older PagingData once newer arrives.
        viewModel.partnerListRepository
            .createPartnerPagingFlow(collectionParams.id, ids)
            .cachedIn(viewModel.viewModelScope)
            .onStart(GroceryModeUpdater(viewModel, collectionParams))
            .catchError(HomeLocationsErrorHandler(viewModel, collectionParams))
            .collectLatest(HomePagingDataCollector(viewModel, collectionParams))
    }
}

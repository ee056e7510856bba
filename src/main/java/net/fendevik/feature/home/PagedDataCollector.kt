/*
 * Opens the partner paging flow for one tab id with its filter tags and caches it in the view
 * model scope. The grocery mode update runs before the first page, errors go to the locations
 * error handler, and each page goes to HomePagingDataCollector.
 */
package net.fendevik.feature.home

import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

internal class PagedDataCollector(
    private val viewModel: HomeEventHandler,
    private val tabType: VerticalTabType,
    private val filterTags: List<FilterTag>,
) {
    suspend operator fun invoke() {
        viewModel.listByPartnerTypeRepository
            .createPartnerPagingFlow(tabType.id, filterTags)
            .cachedIn(viewModel.viewModelScope)
            .onStart { GroceryModeUpdater(viewModel, tabType)(this) }
            .catchError { HomeLocationsErrorHandler(tabType, viewModel)(this, it) }
            .collectLatest { HomePagingDataCollector(viewModel, tabType)(it) }
    }
}

/*
 * Streams paged banners for one page index and query into the owning view model. State is reset
 * when collection starts, and errors go to an error-state updater instead of ending the caller.
 */
package net.fendevik.feature.home

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError

internal class CachedPagingLoader(
    private val viewModel: RestaurantsListViewModel,
    private val pageIndex: Int,
    private val query: String
) {

    suspend fun load() {
        // cachedIn keeps the loaded pages in viewModelScope. collectLatest cancels work on an
        // older PagingData once a newer one arrives.
        viewModel.bannersRepository.getPagedBanners(pageIndex, query)
            .cachedIn(viewModel.viewModelScope)
            .onStart { StateResetCollector(viewModel).reset() }
            .catchError(ErrorStateFlowUpdater(viewModel))
            .collectLatest { PagingDataUpdater(viewModel).update(it) }
    }
}

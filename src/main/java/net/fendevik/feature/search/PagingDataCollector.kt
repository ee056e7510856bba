/*
 * Publishes a successful search by clearing the error, marking results as loaded and not loading,
 * and recording the query, then hands the paging data to the view model.
 */
package net.fendevik.feature.search

import androidx.paging.PagingData

internal class PagingDataCollector(
    private val viewModel: SearchViewModel,
    private val query: String
) {

    suspend fun collect(pagingData: PagingData<UiSectionItemData>) {
        // Compare-and-set loop that retries if another writer changed the state first.
        while (true) {
            val expect = viewModel.mutableUiState.value
            if (viewModel.mutableUiState.compareAndSet(
                    expect = expect,
                    update = expect.copy(
                        error = null,
                        globalResultLoaded = true,
                        isGlobalResultLoading = false,
                        query = query
                    )
                )
            ) break
        }
        // Paging data is replaced only after the state loop has completed.
        viewModel.mutablePagingData.value = pagingData
    }
}

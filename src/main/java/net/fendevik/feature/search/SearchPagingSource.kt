/*
 * Pages global search results for a single query and section, using zero-based page indexes as
 * keys. load delegates to loadPage, which fetches items on the remote source's IO dispatcher.
 * Paging stops once a page brings back fewer than 50 items. Failures are logged and returned as
 * LoadResult.Error.
 */
package net.fendevik.feature.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.withContext
import net.fendevik.feature.search.data.remote.source.RemoteSearchSource
import net.fendevik.feature.search.data.remote.source.globalSearchSectionsFetcher
import net.fendevik.feature.search.data.remote.dto.SectionItemDto
import timber.log.Timber

class SearchPagingSource(
    private val remoteSearchSource: RemoteSearchSource,
    userId: String,
    private val searchText: String,
    private val sectionId: Int,
    private val latitude: Double?,
    private val longitude: Double?,
) : PagingSource<Int, SectionItemDto>() {

    /**
     * A missing item list becomes empty and null items are dropped, so a page can come back
     * shorter than the server sent it. A shorter page also counts toward the end-of-data check.
     */
    suspend fun fetchSections(pageIndex: Int): List<SectionItemDto> {
        return withContext(remoteSearchSource.ioDispatcher) {
            remoteSearchSource.globalSearchSectionsFetcher(
                latitude = latitude,
                longitude = longitude,
                pageIndex = pageIndex,
                searchText = searchText,
                sectionId = sectionId
            )
        }.sectionItems.orEmpty().filterNotNull()
    }

    /**
     * loadPage always sets prevKey to null, so the result comes from nextKey minus 1. For example,
     * the page with key 2 has nextKey 3, giving refresh key 2. A last page with a null nextKey
     * gives null, and the refresh then starts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SectionItemDto>): Int? {
        // We need to get the previous key (or next key if previous is null) of the page
        // that was closest to the most recently accessed index.
        // Anchor position is the most recently accessed index
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)
                ?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    private suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, SectionItemDto> {
        return try {
            // The initial load has no key, so it starts at page 0.
            val page = params.key ?: 0
            val stories = fetchSections(page)
            LoadResult.Page(
                data = stories,
                prevKey = null,
                nextKey = if (stories.size < 50) null else page + 1
            )
        } catch (e: Throwable) {
            // The error is logged and returned as a result instead of thrown, so Paging can show
            // an error state and retry.
            Timber.e(e)
            LoadResult.Error(e)
        }
    }

    override suspend fun load(params: LoadParams<Int>) = loadPage(params)
}

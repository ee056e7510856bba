/*
 * Integer-keyed paging source that starts at page 0 and gets its rows from subclasses through
 * fetchPage. load delegates to fetchPage, derives the next key from the page size and turns thrown
 * errors into home-specific errors returned as LoadResult.Error.
 */
package net.fendevik.feature.home

import androidx.paging.PagingSource
import androidx.paging.PagingState
import net.fendevik.core.common.data.FendevikError
import timber.log.Timber

abstract class HomePagingSource<T : Any> : PagingSource<Int, T>() {

    /**
     * prevKey is always null here, so the refresh key comes from nextKey minus one. An anchor in a
     * page whose nextKey is 3 reloads page 2, while an anchor on the last page yields null.
     */
    final override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    private suspend fun loadPageResult(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key, as on the first load or after a null refresh key, starts at page 0.
        val pageNo = params.key ?: 0
        return try {
            val items = fetchPage(pageNo)
            // A page shorter than 50 items is the last one
            val nextKey = if (items.size < 50) null else pageNo + 1
            LoadResult.Page(items, prevKey = null, nextKey)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            // Throwables that are not FendevikError reach FendevikFailure as null.
            val homeError = when (throwable) {
                is FendevikError.Network -> {
                    // Status codes 400 through 404 map to LocationUnsupportedError, 0 to
                    // NoRestaurantsError and 500 to ServerError; any other code keeps the original
                    // error.
                    when (throwable.statusCode) {
                        in 400..404 -> LocationUnsupportedError
                        0 -> NoRestaurantsError
                        500 -> ServerError
                        else -> FendevikFailure(throwable)
                    }
                }
                is FendevikError.InternetConnection -> NoInternetError
                else -> FendevikFailure(throwable as? FendevikError)
            }
            LoadResult.Error(homeError)
        }
    }

    final override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return loadPageResult(params)
    }

    abstract suspend fun fetchPage(page: Int): List<T>

}

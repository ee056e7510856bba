/*
 * Serves pages of reels to Paging 3 from a remote source filtered by category, search and sort
 * values. In the background it caches a thumbnail frame for each reel. Across calls, load keeps
 * two counters: the backend page to request next, and its own page index used for keys.
 */
package net.fendevik.feature.reels

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.isOnline
import net.fendevik.feature.reels.data.remote.dto.getReels.ReelResponseDto
import net.fendevik.feature.reels.presentation.data.ReelSpot
import timber.log.Timber

class ReelsPagingSource(
    private val context: Context,
    private val remoteReelsSource: ReelsListener,
    private val categoryId: String?,
    private val searchQuery: String?,
    private val sortOrder: String?,
    private val spot: ReelSpot?,
    ioDispatcher: CoroutineDispatcher,
) : PagingSource<Int, ReelResponseDto>() {

    /**
     * This scope has its own job and dispatcher, so thumbnail work keeps running after the load
     * call that started it returns.
     */
    private val scope = CoroutineScope(Job() + ioDispatcher)

    /**
     * Backend page number sent with the next request, starting at 1.
     */
    private var currentPage: Int = 1
    /**
     * Page index handed to Paging 3 as keys, kept apart from the backend page.
     */
    private var pagingPageIndex: Int = 1

    override fun getRefreshKey(state: PagingState<Int, ReelResponseDto>): Int? {
        val anchor = state.anchorPosition ?: return null
        // Example: if the closest page has prevKey 2, the refresh key is 3. With no prevKey but a
        // nextKey of 2, it is 1.
        return state.closestPageToPosition(anchor)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReelResponseDto> {
        return try {

            // The request uses the stored backend page and ignores params.key. Only the load size
            // comes from params.
            val response = remoteReelsSource.getReels(
                prioritizedReelId = categoryId,
                restaurantId = searchQuery,
                branchId = sortOrder,
                spot = spot,
                page = currentPage,
                pageSize = params.loadSize
            )

            // If the backend answers with a different page than the one requested, its reels are
            // dropped and this load returns an empty page.
            val reels = if (response.currentPage != currentPage) emptyList()
            else response.reels.orEmpty()

            // Cache a thumbnail for every reel that has none yet
            scope.launch {
                reels.forEach { reel ->
                    reel.id?.let {
                        // Reels with no id, or that already have a cached file, are skipped.
                        if (!context.thumbnailFile(it).exists())
                            createThumbnail(reel)?.let { bitmap ->
                                var fos: FileOutputStream? = null
                                try {
                                    fos = FileOutputStream(context.thumbnailFile(it))
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } finally {
                                    fos?.close()
                                }

                            }
                    }
                }
            }
            // On the first load prevKey is null. On the third load, with index 3, prevKey is 2.
            val nextKeyPaging3 = if (pagingPageIndex == 1) null else pagingPageIndex - 1

            Timber.d("Loaded page = $currentPage(backend), $pagingPageIndex(paging3), with load size = ${params.loadSize}, fetched reels = ${reels.size}")

            // Example: a request for page 2 answered as page 2 moves on to 3. Answered as page 5,
            // it jumps to 5. Answered with no page number, it resets to 1.
            currentPage = if (response.currentPage == currentPage) currentPage + 1
            else response.currentPage ?: 1

            // A page that yields no reels is the end of the list: it gets no next key.
            pagingPageIndex++

            val newKey =
                if (reels.isEmpty()) /* no more pages */ null
                else pagingPageIndex

            LoadResult.Page(
                data = reels,
                prevKey = nextKeyPaging3,
                nextKey = newKey
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the loading coroutine propagates instead of becoming an
            // error result.
            throw e
        } catch (e: Throwable) {
            // Any other Throwable is turned into LoadResult.Error.
            Timber.e(e)
            LoadResult.Error(e)
        }
    }

    private fun createThumbnail(reel: ReelResponseDto) = when {
        // When offline, no frame is extracted and no thumbnail is written.
        !context.isOnline()-> null

        else -> MediaMetadataRetriever().run {
            try {
                setDataSource(reel.videoUrl, hashMapOf<String, String>())
                // Takes the sync frame closest to time zero. Any failure while setting the source
                // or reading the frame yields null.
                getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                // The retriever is released on success and on failure alike.
                release()
            }
        }
    }
}

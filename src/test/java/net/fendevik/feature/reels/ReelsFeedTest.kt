/*
 * Exercises ReelsRemoteDataSourceImpl directly, built from three FeatureBackend dependencies on
 * Dispatchers.IO, with no view model. The first test reads a page, maps its first reel, sends an
 * event for it and reads again. The second pages through ReelsPagingSource until the feed ends.
 * The third maps hand-made DTOs without any request.
 */
package net.fendevik.feature.reels

import androidx.paging.PagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.reels.data.remote.dto.ReelCategoryDataDto
import net.fendevik.feature.reels.data.remote.dto.getReels.ReelResponseDto
import net.fendevik.feature.reels.data.remote.dto.sendEvent.SendReelEventRequestDto
import net.fendevik.feature.reels.presentation.data.ReelSpot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The reels feed: a page from the stand-in, mapped for the player, and the events sent back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReelsFeedTest {
    private lateinit var backend: FeatureBackend
    private lateinit var source: ReelsRemoteDataSourceImpl

    @Before
    fun setUp() {
        backend = FeatureBackend()
        source = ReelsRemoteDataSourceImpl(backend.get(), backend.get(), backend.get(), Dispatchers.IO)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aRestaurantsReelsOpenItsItemAndALikeSentComesBack() = runBlocking {
        // The second read of the same page must still return this reel first, because the like is
        // checked on .first().
        val page = source.getReels(null, "101", null, ReelSpot.Restaurant, 1, 10)
        assertEquals(1, page.currentPage)
        val reel = page.reels!!.first().toDomainReel()
        assertEquals("reel-1", reel.id)
        assertEquals(ReelCategoryType.ITEM, reel.categoryType)
        assertEquals("101-1-1", reel.categoryData?.itemId)
        assertEquals(ReelSourceType.MP4, reel.sourceType)
        assertEquals(12_000L, reel.watchedTriggerMillis)

        source.sendEvents(arrayListOf(SendReelEventRequestDto(2, reel.id, null, null, reel.categoryType?.id,
            null, null, ReelCategoryDataDto(restaurantId = "101"), ReelSpot.Restaurant.id, 3_000)))
        val liked = source.getReels(null, "101", null, ReelSpot.Restaurant, 1, 10).reels!!.first().toDomainReel()
        assertTrue(liked.isLiked)
        // Exactly one more like, which holds because this test sends the event only once.
        assertEquals(reel.likes + 1, liked.likes)
    }

    @Test
    fun theFeedStopsPagingAfterItsLastReel() = runBlocking {
        val pages = ReelsPagingSource(RuntimeEnvironment.getApplication(), source, null, null, null, ReelSpot.Home, Dispatchers.IO)
        // A Refresh with a null key loads from the start; the cast fails the test if load answers
        // with an Error.
        val first = pages.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("reel-1", "reel-2", "reel-3"), first.data.map { it.id })
        // The page after the last reel is empty: the feed asks for no more.
        val end = pages.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        assertTrue(end.data.isEmpty())
        // A null nextKey is how the paging library learns there is nothing more to append.
        assertNull(end.nextKey)
    }

    @Test
    fun streamsAndCategoriesAreReadFromTheReel() {
        // The category DTO is looked up by id among its entries, so an id with no entry, or null,
        // leaves it null.
        fun reel(url: String, type: Int?) = ReelResponseDto(videoUrl = url, categoryType =
            net.fendevik.feature.reels.data.remote.dto.getReels.ReelCategoryTypeDto.entries.find { it.id == type }).toDomainReel()
        // The source type follows the URL's ending: .m3u8 gives M3U, while .webm gives none.
        assertEquals(ReelSourceType.M3U, reel("https://v.example/a.m3u8", 1).sourceType)
        assertNull(reel("https://v.example/a.webm", 1).sourceType)
        // Category id 1 maps to RESTAURANT; a missing id gives no category.
        assertEquals(ReelCategoryType.RESTAURANT, reel("a.mp4", 1).categoryType)
        assertNull(reel("a.mp4", null).categoryType)
        assertEquals("", reel("a.mp4", 5).id)
    }
}

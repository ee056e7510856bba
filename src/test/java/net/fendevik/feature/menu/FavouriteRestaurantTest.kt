/*
 * Checks favouriting through MenuDataRepository and FavouriteRemoteDataSourceImpl against a
 * FeatureBackend created fresh for each test and stopped afterwards. Each step is run inside flow
 * { } and read with single(), so each one must emit exactly one value. The first test stores a
 * favourite, checks it, runs DelayedEmitter and checks again; the second calls the remote source
 * directly with an id the backend does not have.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.menu.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Favourite a restaurant: add, check and remove, through the menu's repository, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavouriteRestaurantTest {
    private lateinit var backend: FeatureBackend
    private lateinit var repository: MenuDataRepository

    @Before
    fun setUp() {
        backend = FeatureBackend()
        // The two backend.get() calls resolve their types from the data source's constructor
        // parameters.
        repository = MenuDataRepository(FavouriteRemoteDataSourceImpl(backend.get(), backend.get()), Dispatchers.IO)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aFavouriteIsAddedCheckedAndRemoved() = runBlocking {
        // restaurantId is a Long, hence the toLong() on the Int constant.
        val saved = flow<Any?> { CachedMenuFlow(repository, BURGER_YARD, 0L)(this) }.single() as PostFavouriteStoreResponseDto
        assertEquals(BURGER_YARD.toLong(), saved.restaurantId)
        assertEquals(true, flow<Any?> { RefreshedMenuFlow(repository, BURGER_YARD, 0L)(this) }.single())

        // Its value is not checked, but single() still fails if DelayedEmitter emits nothing or
        // more than once.
        flow { DelayedEmitter(repository, BURGER_YARD, 0L)(this) }.single()
        assertEquals(false, flow<Any?> { RefreshedMenuFlow(repository, BURGER_YARD, 0L)(this) }.single())
    }

    @Test
    fun anUnknownRestaurantCannotBeFavouritedAndIsNoFavourite() = runBlocking {
        // Storing must throw for this id, while the check below answers false instead of throwing.
        assertTrue(runCatching { repository.remote.storeFavourite(UNKNOWN, 0L) }.isFailure)
        assertFalse(repository.remote.isFavourite(UNKNOWN, 0L))
    }

    private companion object {
        const val BURGER_YARD = 101
        const val UNKNOWN = 999_999
    }
}

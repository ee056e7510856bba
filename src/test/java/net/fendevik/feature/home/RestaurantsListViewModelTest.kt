/*
 * Builds RestaurantsListViewModel by hand from two repositories over the app's HTTP client, with
 * its route arguments in a SavedStateHandle, then reads the restaurants it pages in. shown drives
 * Robolectric's main looper in two phases under one fifteen-second deadline. The first phase runs
 * until the ui state says the list loaded or failed. The second runs while a PagingDataPresenter
 * collects the current PagingData. A GuestBackend is started and the home address saved before the
 * repositories are built, and the backend is stopped after each test.
 */
package net.fendevik.feature.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.GuestBackend
import net.fendevik.feature.noAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Home's restaurant lists (a banner's, a category's) through their view model, its repositories
 * and the app's HTTP client, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestaurantsListViewModelTest {
    private lateinit var backend: GuestBackend
    private lateinit var users: LocalUserSource
    private lateinit var banners: HomeBannersRepository
    /**
     * Both repositories share the same users source and IO dispatcher, taken from Koin in setUp.
     */
    private lateinit var categories: HomeRestaurantsRepository

    @Before
    fun setUp() {
        backend = GuestBackend("home")
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val client = koin.get<HttpClient>()
        users = koin.get()
        // Saved before any view model exists, so its first load already finds an address in the
        // users source.
        backend.saveHomeNextToOlaya()
        banners = HomeBannersRepository(users, HomeNetworkDependencies(client, HomeNavigationTarget(), io, koin.get(), users), io)
        categories = HomeRestaurantsRepository(RemoteCategoriesSource(client, HomeNavigationTarget(), io, koin.get(), users), io, users)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The vararg pairs spread into the handle's map, so each test passes only the keys it needs.
     * Any lets ids be Ints and lists be JSON strings.
     */
    private fun open(vararg arguments: Pair<String, Any>) = RestaurantsListViewModel(
        banners, categories, getKoin().get(), SavedStateHandle(mapOf(*arguments)), noAnalytics,
    )

    /** Runs the main looper until the list has loaded or failed, then reads the restaurants shown. */
    private fun shown(viewModel: RestaurantsListViewModel): List<UiRestaurant> {
        // One deadline covers both loops below, so a slow first phase leaves less time for the
        // second.
        val deadline = System.currentTimeMillis() + 15_000
        // Either a loaded list or an error ends the wait. On timeout the loop just stops and the
        // reads below go ahead.
        while (!viewModel.uiStateView.value.restaurantsListLoaded && viewModel.uiStateView.value.error == null &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A presenter with a no-op event hook is enough here: snapshot() still reflects every item
        // it has collected.
        val presenter = object : PagingDataPresenter<UiRestaurant>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<UiRestaurant>) {}
        }
        return runBlocking {
            // The value is read once, so the presenter follows only the PagingData current at this
            // moment.
            val job = launch(Dispatchers.IO) { presenter.collectFrom(viewModel.pagingData.value) }
            // The cached pages load in the view model's scope, on the main looper.
            while (presenter.size == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Cancelling ends collectFrom, which would otherwise keep running while the PagingData
            // stays open.
            job.cancel()
            presenter.snapshot().items
        }
    }

    @Test
    fun aBannerOpensItsRestaurantsNearestFirst() {
        // The coffee banner names attribute group 3: the burger place is next door, the cafe further.
        val viewModel = open("bannerId" to 3, "bannerType" to "ATTRIBUTE_GROUP")
        assertEquals(listOf("Burger Yard", "Qahwa Corner"), shown(viewModel).map { it.name })
        assertEquals(null, viewModel.uiStateView.value.error)
    }

    @Test
    fun aCategoryOpensItsRestaurantsAndItsTitleFromTheList() {
        val viewModel = open(
            "categoryId" to 2,
            "categoriesList" to """[{"id":2,"iconUrl":"sushi.png","label":"Sushi","active":true}]""",
        )
        assertEquals(listOf("Sakura Sushi"), shown(viewModel).map { it.name })
        assertEquals("Sushi", viewModel.uiStateView.value.categoryTitle)
        assertEquals("sushi.png", viewModel.uiStateView.value.categoryIconUrl)
    }
}

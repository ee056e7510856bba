package net.fendevik.feature.home

import android.app.Application
import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import io.ktor.client.HttpClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabType
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.GuestBackend
import net.fendevik.feature.answeringNull
import net.fendevik.feature.noAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Browsing home through its view model, its repositories and the app's HTTP client, against the
 * backend stand-in: the vertical tabs and the restaurants near the stored address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    private lateinit var backend: GuestBackend

    @Before
    fun setUp() {
        backend = GuestBackend("home")
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(flags: FendevikFeatureFlags = answeringNull<FendevikFeatureFlags>()): HomeViewModel {
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val client = koin.get<HttpClient>()
        val users = koin.get<LocalUserSource>()
        backend.saveHomeNextToOlaya()
        val target = HomeNavigationTarget()
        return HomeViewModel(
            localUserSource = users,
            locationHelper = ContextHolder(RuntimeEnvironment.getApplication()),
            homeBannersRepository = HomeBannersRepository(users, HomeNetworkDependencies(client, target, io, koin.get(), users), io),
            partnerPagingRepository = PartnerPagingRepository(users, RemoteListByPartnerTypeSource(client, target, io, koin.get(), users), io),
            verticalTabsDataSources = VerticalTabsDataSources(
                HomeDataSources(client, target, io, koin.get(), users, BannersRemoteSource(client, target, io, koin.get(), users)), io, users,
            ),
            dataSources = HomeDataSources(client, target, io, koin.get(), users, BannersRemoteSource(client, target, io, koin.get(), users)),
            dependencies = HomeDependencies(HomeRemoteDataSource(client, target, io, koin.get(), users), io, users),
            currencyHelper = koin.get(),
            analytics = noAnalytics,
            // Every flag answers null (off) unless given; the location manager's config fetch for the address answers nothing.
            flags = flags,
            localConfigSource = koin.get(),
            locationRepositoryManager = Proxy.newProxyInstance(LocationRepositoryManager::class.java.classLoader, arrayOf(LocationRepositoryManager::class.java)) { _, method, _ ->
                if (method.name == "getFendevikConfig") emptyFlow<Boolean>() else null
            } as LocationRepositoryManager,
            hostCallbacks = null,
            homeNavigationTarget = target,
        )
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun restaurants(
        viewModel: HomeViewModel,
        pages: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<UiRestaurant>> = viewModel.primaryPagingData,
    ): List<UiRestaurant> {
        val presenter = object : PagingDataPresenter<UiRestaurant>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<UiRestaurant>) {}
        }
        return runBlocking {
            // Follows the list as the screen does: the restaurants may be published after the tabs.
            val job = launch(Dispatchers.IO) { pages.collectLatest(presenter::collectFrom) }
            settle { presenter.size > 0 }
            job.cancel()
            presenter.snapshot().items
        }
    }

    @Test
    fun homeShowsTheTabsAndTheRestaurantsNearTheAddressNearestFirst() {
        val viewModel = open()
        settle { viewModel.uiState.value.verticalTabs.isNotEmpty() }
        assertEquals(listOf("Restaurants", "Grocery"), viewModel.uiState.value.verticalTabs.map { it.name })
        assertEquals(listOf("Burger Yard", "Sakura Sushi", "Qahwa Corner"), restaurants(viewModel).map { it.name })
        // The cuisines row (attribute groups of type 1) follows the restaurants.
        settle { viewModel.uiState.value.cuisinesList.isNotEmpty() }
        assertEquals(listOf("Burgers", "Sushi", "Coffee"), viewModel.uiState.value.cuisinesList.map { it.label })
        assertEquals(null, viewModel.uiState.value.error)
    }

    /** Each filter chip sends its id; the list keeps the restaurants it names, nearest first, and each chip added narrows it. */
    @Test
    fun theFilterChipsNarrowTheRestaurantsByTheirMeaning() {
        val viewModel = open()
        restaurants(viewModel)
        fun tap(id: Int): List<String> {
            val before = viewModel.primaryPagingData.value
            viewModel.handleEvent(OnFilterTagClicked(viewModel.uiState.value.filterTagsList.first { it.id == id }))
            settle { viewModel.primaryPagingData.value !== before }
            return restaurants(viewModel).map { it.name }
        }
        assertEquals(listOf("Burger Yard", "Sakura Sushi", "Qahwa Corner"), tap(3)) // Nearest
        assertEquals(listOf("Burger Yard", "Qahwa Corner"), tap(1)) // and Prime
        assertEquals(listOf("Burger Yard"), tap(4)) // and Delivery offers
    }

    @Test
    fun selectingTheGroceryTabListsTheStoresNearTheAddress() {
        val viewModel = open()
        settle { viewModel.uiState.value.verticalTabs.isNotEmpty() }
        val grocery = viewModel.uiState.value.verticalTabs.first { it.verticalTabType == VerticalTabType.GROCERY }
        viewModel.handleEvent(OnVerticalTabSelected(grocery))
        // The screen asks for the selected tab's list when the tab changes.
        viewModel.handleEvent(GetListByTabType(viewModel.uiState.value.selectedTab.verticalTabType))
        assertEquals(1, viewModel.uiState.value.currentTabIndex)
        assertEquals(listOf("Daily Fresh Market"), restaurants(viewModel, viewModel.secondaryPagingData).map { it.name })
        // The tab's market section: the nearest store with its menu categories.
        settle { viewModel.uiState.value.partnerWithMenuCategories != null }
        assertEquals("Daily Fresh Market", viewModel.uiState.value.partnerWithMenuCategories?.partnerName)
    }

    /** With the special banner flag on, the main banner takes its loading shimmer's place once it arrives, linking a web page. */
    @Test
    fun theMainBannerReplacesItsShimmer() {
        val viewModel = open(Proxy.newProxyInstance(FendevikFeatureFlags::class.java.classLoader, arrayOf(FendevikFeatureFlags::class.java)) { _, method, _ ->
            if (method.name == "isSpecialBannerHomePageEnabled") true else null
        } as FendevikFeatureFlags)
        settle { viewModel.uiState.value.mainBanner != null }
        assertEquals(true, viewModel.uiState.value.mainBanner?.isAvailable)
        assertEquals(false, viewModel.uiState.value.isMainBannerLoading)
        // Its click opens the link in the web view: a web page, not a restaurant id.
        assertEquals("https://shop.example/news", viewModel.uiState.value.mainBanner?.externalLink)
    }

    /** Opening home also fetches the global search's tabs and stores them for the search screen. */
    @Test
    fun openingHomeStoresTheSearchTabs() {
        open()
        val users = getKoin().get<LocalUserSource>()
        settle { runBlocking { users.getSearchVerticalTabs().first() } != null }
        val tabs = runBlocking { users.getSearchVerticalTabs().first() }?.tabs.orEmpty()
        assertEquals(listOf(SearchTabType.RESTAURANTS to "Restaurants", SearchTabType.GROCERY to "Grocery"), tabs.map { it.tabType to it.nameEn })
    }
}

package net.fendevik.feature.home

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.common.di.utilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/**
 * Browsing home through its view model, its repositories and the app's HTTP client, against the
 * backend stand-in: the vertical tabs and the restaurants near the stored address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    private lateinit var server: BackendServer

    private val analytics = object : FendevikAnalytics {
        override fun logEvent(event: Event) {}
        override fun logEventByFendevik(fendevikEvent: FendevikEvent) {}
        override fun logSignupWithFirebase(eventData: Map<String, Any?>) {}
        override fun setUserId(id: String) {}
        override fun setUserProperty(key: String, value: Any) {}
        override fun syncCachedFendevikEvents() {}
    }

    /** Every flag answers null (off); the view model keeps the location manager without calling it. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        server = BackendServer.start()
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonModule + networkModule + utilsModule + module {
                single<LocalUserSource> {
                    val file = File.createTempFile("home", ".preferences_pb").apply { delete() }
                    PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
                single<LocalConfigSource> {
                    val file = File.createTempFile("home-config", ".preferences_pb").apply { delete() }
                    DataStoreConfigSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    private fun open(): HomeViewModel {
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val client = koin.get<HttpClient>()
        val users = koin.get<LocalUserSource>()
        // Next to the Olaya branch of the catalogue's burger place.
        runBlocking { users.saveUserHomeLocation(UserLocation(24.6958, 46.6848, null, null, null)) }
        val target = HomeNavigationTarget()
        return HomeViewModel(
            localUserSource = users,
            locationHelper = ContextHolder(RuntimeEnvironment.getApplication()),
            homeBannersRepository = HomeBannersRepository(users, HomeNetworkDependencies(client, target, io, koin.get(), users), io),
            partnerPagingRepository = PartnerPagingRepository(users, HomeDependencies3(client, target, io, koin.get(), users), io),
            verticalTabsDataSources = VerticalTabsDataSources(
                HomeDataSources(client, target, io, koin.get(), users, BannersRemoteSource(client, target, io, koin.get(), users)), io, users,
            ),
            dataSources = HomeDataSources(client, target, io, koin.get(), users, BannersRemoteSource(client, target, io, koin.get(), users)),
            dependencies = HomeDependencies(HomeRemoteDataSource(client, target, io, koin.get(), users), io, users),
            currencyHelper = koin.get(),
            analytics = analytics,
            flags = unused<FendevikFeatureFlags>(),
            localConfigSource = koin.get(),
            locationRepositoryManager = unused<LocationRepositoryManager>(),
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
}

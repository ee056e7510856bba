package net.fendevik.feature.home

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabType
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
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
 * Opening home fetches the global search's vertical tabs from the backend stand-in and stores them
 * for the search screen (HomeViewModel -> CatchErrorFlowLauncher -> VerticalTabsDataSources.searchTabs).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSearchTabsTest {
    private lateinit var server: BackendServer

    /** Analytics, flags (null: off) and the location manager are not part of this path. */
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
                    val file = File.createTempFile("home-search", ".preferences_pb").apply { delete() }
                    PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
                single<LocalConfigSource> {
                    val file = File.createTempFile("home-search-config", ".preferences_pb").apply { delete() }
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

    @Test
    fun openingHomeStoresTheSearchTabs() {
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val client = koin.get<HttpClient>()
        val users = koin.get<LocalUserSource>()
        runBlocking { users.saveUserHomeLocation(UserLocation(24.6958, 46.6848, null, null, null)) }
        val target = HomeNavigationTarget()
        val sources = HomeDataSources(client, target, io, koin.get(), users, BannersRemoteSource(client, target, io, koin.get(), users))
        HomeViewModel(
            localUserSource = users,
            locationHelper = ContextHolder(RuntimeEnvironment.getApplication()),
            homeBannersRepository = HomeBannersRepository(users, HomeNetworkDependencies(client, target, io, koin.get(), users), io),
            partnerPagingRepository = PartnerPagingRepository(users, HomeDependencies3(client, target, io, koin.get(), users), io),
            verticalTabsDataSources = VerticalTabsDataSources(sources, io, users),
            dataSources = sources,
            dependencies = HomeDependencies(HomeRemoteDataSource(client, target, io, koin.get(), users), io, users),
            currencyHelper = koin.get(),
            analytics = unused<FendevikAnalytics>(),
            flags = unused<FendevikFeatureFlags>(),
            localConfigSource = koin.get(),
            locationRepositoryManager = unused<LocationRepositoryManager>(),
            hostCallbacks = null,
            homeNavigationTarget = target,
        )
        val deadline = System.currentTimeMillis() + 15_000
        while (runBlocking { users.getSearchVerticalTabs().first() } == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val tabs = runBlocking { users.getSearchVerticalTabs().first() }?.tabs.orEmpty()
        assertEquals(listOf(SearchTabType.RESTAURANTS to "Restaurants", SearchTabType.GROCERY to "Grocery"), tabs.map { it.tabType to it.nameEn })
    }
}

/*
 * Starts BackendServer and passes its url to the network module through the BACKEND_URL_PROPERTY
 * system property. It then starts Koin with the common, network and utils modules, plus a
 * LocalUserSource kept in a temporary preferences file. setUp builds the remote sources by hand
 * from Koin's HTTP client and IO dispatcher. The tests call those sources directly, or wrap them
 * in paging sources and load one refresh page. tearDown undoes setUp's steps in reverse order:
 * Koin first, then the property, then the server.
 */
package net.fendevik.feature.home

import android.app.Application
import androidx.paging.PagingSource
import backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Browsing home through its remote sources (the app's HTTP client, network and cache modules)
 * against the backend stand-in: banners, vertical tabs, categories and the restaurant lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRemoteSourcesTest {
    private lateinit var server: BackendServer
    private lateinit var users: LocalUserSource
    private lateinit var banners: RemoteBannersSource
    private lateinit var categories: RemoteCategoriesSource
    /**
     * A single HomeDataSources answers the vertical tabs, attribute groups and search tabs. It is
     * built with a BannersRemoteSource of its own.
     */
    private lateinit var tabs: HomeDataSources

    // Next to the Olaya branch of the catalogue's burger place.
    private val lat = 24.6958
    private val lon = 46.6848

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Set before Koin starts, so the HTTP client resolved below is aimed at this server.
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonModule + networkModule + utilsModule + module {
                single<LocalUserSource> {
                    // createTempFile reserves a unique name, and deleting the file leaves that
                    // path unused, so the data store starts empty and creates the file itself.
                    val file = File.createTempFile("home", ".preferences_pb").apply { delete() }
                    // The two plain get() calls take the user source's other dependencies from the
                    // modules above. The dispatcher passed is the IO one.
                    PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
            })
        }
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val client = koin.get<HttpClient>()
        users = koin.get()
        // HomeNetworkDependencies is used here as the RemoteBannersSource. Each source is given a
        // HomeNavigationTarget of its own.
        banners = HomeNetworkDependencies(client, HomeNavigationTarget(), io, koin.get(), users)
        categories = RemoteCategoriesSource(client, HomeNavigationTarget(), io, koin.get(), users)
        tabs = HomeDataSources(client, HomeNavigationTarget(), io, koin.get(), users,
            BannersRemoteSource(client, HomeNavigationTarget(), io, koin.get(), users))
    }

    @After
    fun tearDown() {
        // Koin is global, and startKoin refuses to run twice, so stopping it lets the next test's
        // setUp start it again.
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    /**
     * A Refresh with a null key asks for the first page. The load size of 50 and placeholders off
     * mean one call returns these small lists whole.
     */
    private fun load(source: HomePagingSource<RestaurantResponseDto>) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(null, 50, false))
    }

    @Test
    fun bannerRestaurantsComeNearestFirst() {
        // The coffee banner names attribute group 3: the burger place is next door, the cafe further.
        val page = load(RemoteBannerRestaurants(banners, 3, "ATTRIBUTE_GROUP", lat, lon)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Burger Yard", "Qahwa Corner"), page.data.map { it.restaurantName })
        // A null nextKey means the single page held every match and no further page is offered.
        assertEquals(null, page.nextKey)
        // A missing distance counts as 0.0. Comparing the list with its sorted copy checks that
        // distances are ascending.
        val distances = page.data.map { it.distance ?: 0.0 }
        assertEquals(distances.sorted(), distances)
    }

    @Test
    fun bannersTabsAndCategoriesDecode() = runBlocking {
        // FetchBannersLambda is invoked with a CoroutineScope. coroutineScope supplies one and
        // waits for its children before returning the list.
        val list = coroutineScope { FetchBannersLambda(banners, lat, lon)(this) }
        assertEquals(listOf(1, 2, 3, 4), list.map { it?.id })
        // The list holds nullable items. A null entry gives a null bannerUrl, which isNullOrEmpty
        // rejects, so this also checks that no entry is null.
        assertTrue(list.all { !it?.bannerUrl.isNullOrEmpty() })

        val verticalTabs = tabs.getCachedVerticalHomeTabs(lat, lon).verticalTabs.orEmpty()
        // The ids are compared against the enum's own id values, which checks both membership and
        // the order RESTAURANTS, GROCERY, NOON.
        assertEquals(listOf(VerticalTabType.RESTAURANTS.id, VerticalTabType.GROCERY.id, VerticalTabType.NOON.id), verticalTabs.map { it.id })

        val cuisines = AttributesGroupsFetcher(tabs.remoteAttributesGroupsByTypeSource,
            AttributesGroupsType.CUISINES.typeId, lat, lon).fetch()
        assertEquals(listOf("Burgers", "Sushi", "Coffee"), cuisines.map { it.name })
        assertEquals(listOf(1, 1, 2), cuisines.map { it.numberOfRestaurants })

        // Attribute group 2 yields only the sushi place. The list and its items are nullable,
        // hence the safe calls.
        val sushi = searchNearestRestaurantsByAttributeGroup(categories, 2, 0, lat, lon)
        assertEquals(listOf("Sakura Sushi"), sushi.restaurantResponseDtoList?.map { it?.restaurantName })

        val searchTabs = tabs.getSearchVerticalTabs(lat, lon).tabs.orEmpty()
        // The search tabs come from a separate call and, unlike the vertical tabs, have no NOON
        // entry.
        assertEquals(listOf("Restaurants", "Grocery"), searchTabs.map { it?.nameEn })
    }

    @Test
    fun aFailedListIsReportedAsAHomeError() {
        // An unknown banner is answered 404, which home shows as an address it can't serve.
        val result = load(RemoteBannerRestaurants(banners, 99, "RESTAURANT", lat, lon))
        // assertSame requires the very LocationUnsupportedError object, not just an error of the
        // same kind.
        assertSame(LocationUnsupportedError, (result as PagingSource.LoadResult.Error).throwable)
    }
}

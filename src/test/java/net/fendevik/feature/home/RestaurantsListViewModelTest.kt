package net.fendevik.feature.home

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent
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

/**
 * Home's restaurant lists (a banner's, a category's) through their view model, its repositories
 * and the app's HTTP client, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestaurantsListViewModelTest {
    private lateinit var server: BackendServer
    private lateinit var users: LocalUserSource
    private lateinit var banners: HomeBannersRepository
    private lateinit var categories: HomeRestaurantsRepository

    private val analytics = object : FendevikAnalytics {
        override fun logEvent(event: Event) {}
        override fun logEventByFendevik(fendevikEvent: FendevikEvent) {}
        override fun logSignupWithFirebase(eventData: Map<String, Any?>) {}
        override fun setUserId(id: String) {}
        override fun setUserProperty(key: String, value: Any) {}
        override fun syncCachedFendevikEvents() {}
    }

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
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val client = koin.get<HttpClient>()
        users = koin.get()
        // Next to the Olaya branch of the catalogue's burger place.
        runBlocking { users.saveUserHomeLocation(UserLocation(24.6958, 46.6848, null, null, null)) }
        banners = HomeBannersRepository(users, HomeNetworkDependencies(client, HomeNavigationTarget(), io, koin.get(), users), io)
        categories = HomeRestaurantsRepository(HomeNetworkDependencies2(client, HomeNavigationTarget(), io, koin.get(), users), io, users)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    private fun open(vararg arguments: Pair<String, Any>) = RestaurantsListViewModel(
        banners, categories, getKoin().get(), SavedStateHandle(mapOf(*arguments)), analytics,
    )

    /** Runs the main looper until the list has loaded or failed, then reads the restaurants shown. */
    private fun shown(viewModel: RestaurantsListViewModel): List<UiRestaurant> {
        val deadline = System.currentTimeMillis() + 15_000
        while (!viewModel.uiStateView.value.restaurantsListLoaded && viewModel.uiStateView.value.error == null &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val presenter = object : PagingDataPresenter<UiRestaurant>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<UiRestaurant>) {}
        }
        return runBlocking {
            val job = launch(Dispatchers.IO) { presenter.collectFrom(viewModel.pagingData.value) }
            // The cached pages load in the view model's scope, on the main looper.
            while (presenter.size == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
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

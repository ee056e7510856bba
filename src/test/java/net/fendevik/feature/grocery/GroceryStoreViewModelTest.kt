package net.fendevik.feature.grocery

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.utilsModule
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.grocery.common.di.groceryModule
import net.fendevik.feature.reels.domain.manager.ReelsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The grocery store screen's view model from the grocery Koin module, opened the two ways the app
 * opens a store: with the store handed on as JSON, or with only its id from a deep link.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroceryStoreViewModelTest {
    private lateinit var backend: FeatureBackend

    /** Interfaces the screen only reads flags / logs through: every call answers null. */
    private inline fun <reified T> unset(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        backend = FeatureBackend()
        val dir = RuntimeEnvironment.getApplication().filesDir
        loadKoinModules(cacheModule + utilsModule + groceryModule + module {
            single<LocalConfigSource> {
                val file = File(dir, "grocery-store-config-${System.nanoTime()}.preferences_pb")
                DataStoreConfigSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
            }
            single<FendevikFeatureFlags> { unset() }
            single<FendevikAnalytics> { unset() }
            single<ReelsManager> { unset() }
        })
    }

    @After
    fun tearDown() {
        backend.stop()
        Dispatchers.resetMain()
    }

    @Test
    fun aStoreHandedOnOpensWithItsCategoriesAndItsBranchFromTheBackend() = runBlocking {
        val viewModel = getKoin().get<GroceryDetailsViewModel> {
            parametersOf(SavedStateHandle(mapOf("groceryStore" to Json.encodeToString(UiRestaurant.serializer(), store()))))
        }

        val state = withTimeout(10_000) {
            viewModel.uiState.first { it.groceryCategoriesContent != null && !it.isLoading && it.storeInfo?.name == "Daily Fresh Market" && it.storeInfo?.logo != "daily-fresh" }
        }
        assertEquals(listOf("Dairy", "Fruit & Vegetables", "Bakery"), state.groceryCategoriesContent!!.categoryList.map { it.categoryName })
        assertEquals(2011, state.storeInfo!!.branchId)
        assertEquals(false, state.isError)
    }

    @Test
    fun aDeepLinkedStoreIdIsLookedUpAndAnUnknownOneShowsTheError() = runBlocking {
        val found = getKoin().get<GroceryDetailsViewModel> { parametersOf(SavedStateHandle(mapOf("groceryStoreId" to "201"))) }
        val store = withTimeout(10_000) { found.uiState.first { it.groceryCategoriesContent != null } }.storeInfo!!
        assertEquals(201, store.id)

        val unknown = getKoin().get<GroceryDetailsViewModel> { parametersOf(SavedStateHandle(mapOf("groceryStoreId" to "999999"))) }
        val failed = withTimeout(10_000) { unknown.uiState.first { it.isError } }
        assertEquals(null, failed.storeInfo)
        assertEquals(null, failed.groceryCategoriesContent)
    }

    private fun store() = UiRestaurant(
        id = 201, name = "Daily Fresh Market", branchId = 2011, branchName = "Sulaimaniyah", cityName = "Riyadh",
        cuisines = listOf("Grocery"), lat = 24.705, lon = 46.7, scheduleEnabled = false, deliveryType = "",
        menuClass = "", thirdPartyBranchId = "", orderType = OrderTypes.DeliverNow, isNowWorking = true,
        nextAvailableTime = "", isPrime = false, branchOpenStatus = "", shifts = emptyList(), currentShiftTime = null,
        nextShiftTime = null, pickupEnabled = false, fendevikMoreEnabled = false, isLeap = false, offers = emptyList(),
        uiMenuItems = emptyList(), deliveryOffer = null, formattedMinimumOrder = "", minimumOrder = 0.0, currency = "SAR",
        distance = 0.0, isNew = false, isSoon = false, isBusy = false, isClosingSoon = false, isAvailable = true,
        isCharity = false, logo = "daily-fresh", tags = emptyList(), events = emptyList(),
    )
}

package net.fendevik.feature.grocery

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.domain.repository.CartRepository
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
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The grocery item details sheet's view model from the grocery Koin module: an item opened from
 * the store loads its details from the backend, and adding it puts it in the store's cart.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroceryItemDetailsViewModelTest {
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
                val file = File(dir, "grocery-item-config-${System.nanoTime()}.preferences_pb")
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
    fun anOpenedItemShowsItsDetailsAndAddingItPutsItInTheCart() = runBlocking {
        val store = store().toDomainCartRestaurant()
        val viewModel = getKoin().get<MenuItemDetailsViewModel>()

        viewModel.onEvent(GetMenuItemDetails("201-2-1", store, "SAR"))
        val details = withTimeout(10_000) { viewModel.uiState.first { it.menuItemDetails != null } }
        assertEquals("Bananas 1kg", details.menuItemDetails!!.content.itemName)
        assertEquals(7.0, details.menuItemDetails!!.content.discountPrice, 0.0)

        viewModel.onEvent(AddToCartEvent)
        val cart = getKoin().get<CartRepository>()
        val items = withTimeout(10_000) { cart.getRestaurantCartItems(store.id, store.branchId).first { it.isNotEmpty() } }
        assertEquals(listOf("201-2-1"), items.map { it.itemId })
        assertEquals(1, items.single().quantity)
    }

    @Test
    fun anUnknownItemShowsTheErrorAndNoDetails() = runBlocking {
        val viewModel = getKoin().get<MenuItemDetailsViewModel>()

        viewModel.onEvent(GetMenuItemDetails("no-such-item", store().toDomainCartRestaurant(), "SAR"))
        val failed = withTimeout(10_000) { viewModel.uiState.first { it.error != null } }
        assertEquals(null, failed.menuItemDetails)
        assertEquals(false, failed.isLoading)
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

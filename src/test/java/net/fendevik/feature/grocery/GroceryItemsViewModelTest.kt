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
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.utilsModule
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.grocery.common.di.groceryModule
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
 * The grocery items screen's view model from the grocery Koin module, opened on a category of the
 * stand-in's grocery store as the store screen hands it on: it loads the category's products, and
 * an item added from the screen reaches the cart and the cart button.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroceryItemsViewModelTest {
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
                val file = File(dir, "grocery-config-${System.nanoTime()}.preferences_pb")
                DataStoreConfigSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
            }
            single<FendevikFeatureFlags> { unset() }
            single<FendevikAnalytics> { unset() }
        })
    }

    @After
    fun tearDown() {
        backend.stop()
        Dispatchers.resetMain()
    }

    @Test
    fun aCategoryOpensWithItsProductsAndAnAddedItemFillsTheCartButton() = runBlocking {
        val store = store()
        val category = UIGroceryCategory("201-2", 1, "Fruit & Vegetables", "")
        val viewModel = getKoin().get<GroceryViewModel> {
            parametersOf(SavedStateHandle(mapOf(
                "grocery" to Json.encodeToString(UiRestaurant.serializer(), store),
                "selectedCategory" to Json.encodeToString(UIGroceryCategory.serializer(), category),
            )))
        }

        val content = withTimeout(10_000) { viewModel.uiState.first { it.mainCategoryContent != null } }.mainCategoryContent!!
        val products = content.subCategoryGridItems.filterIsInstance<Product>().map { it.groceryItem }
        assertEquals(listOf("Bananas 1kg", "Tomatoes 1kg"), products.map { it.getItemName() })

        viewModel.onEvent(GroceryItemActionWrapper(products.first()))
        val button = withTimeout(10_000) { viewModel.uiState.first { (it.cartButtonData?.quantity ?: 0) > 0 } }.cartButtonData!!
        assertEquals(1, button.quantity)
    }

    @Test
    fun aSearchTypedOnTheItemsScreenListsTheMatchingItemsAndABlankOneClearsThem() = runBlocking {
        val viewModel = getKoin().get<GroceryViewModel> {
            parametersOf(SavedStateHandle(mapOf(
                "grocery" to Json.encodeToString(UiRestaurant.serializer(), store()),
                "selectedCategory" to Json.encodeToString(UIGroceryCategory.serializer(), UIGroceryCategory("201-3", 2, "Bakery", "")),
            )))
        }
        withTimeout(10_000) { viewModel.uiState.first { it.mainCategoryContent != null } }

        viewModel.onEvent(SearchQueryChanged("  bread "))
        val found = withTimeout(10_000) { viewModel.uiState.first { !it.searchGroceryList.isNullOrEmpty() } }.searchGroceryList!!
        assertEquals(listOf("Arabic Bread"), found.map { (it as UIGroceryItem).getItemName() })

        viewModel.onEvent(SearchQueryChanged(" "))
        val cleared = withTimeout(10_000) { viewModel.uiState.first { it.searchGroceryList.isNullOrEmpty() } }
        assertEquals(false, cleared.isSearching)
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

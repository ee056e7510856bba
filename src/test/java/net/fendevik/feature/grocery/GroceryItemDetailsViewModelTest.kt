/*
 * Takes MenuItemDetailsViewModel from the Koin that groceryBackend sets up and drives it with
 * events. The tests cover loading an item's details, adding it to the store's cart, and the error
 * state for an unknown item. Main is Unconfined so the view model's work runs on the test thread,
 * and waits on uiState time out after 10 seconds.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.groceryBackend
import net.fendevik.feature.groceryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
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

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        backend = groceryBackend("grocery-item")
    }

    @After
    fun tearDown() {
        backend.stop()
        Dispatchers.resetMain()
    }

    @Test
    fun anOpenedItemShowsItsDetailsAndAddingItPutsItInTheCart() = runBlocking {
        // groceryStore converted to the cart's restaurant form that GetMenuItemDetails expects.
        val store = groceryStore().toDomainCartRestaurant()
        val viewModel = getKoin().get<MenuItemDetailsViewModel>()

        viewModel.onEvent(GetMenuItemDetails("201-2-1", store, "SAR"))
        val details = withTimeout(10_000) { viewModel.uiState.first { it.menuItemDetails != null } }
        assertEquals("Bananas 1kg", details.menuItemDetails!!.content.itemName)
        // The discounted price of Bananas 1kg is 7.0, compared with no tolerance.
        assertEquals(7.0, details.menuItemDetails!!.content.discountPrice, 0.0)

        viewModel.onEvent(AddToCartEvent)
        val cart = getKoin().get<CartRepository>()
        // Cart items are looked up by store id and branch id. The wait ends on the first non-empty
        // list, which should hold the one added item with quantity 1.
        val items = withTimeout(10_000) { cart.getRestaurantCartItems(store.id, store.branchId).first { it.isNotEmpty() } }
        assertEquals(listOf("201-2-1"), items.map { it.itemId })
        assertEquals(1, items.single().quantity)
    }

    @Test
    fun anUnknownItemShowsTheErrorAndNoDetails() = runBlocking {
        val viewModel = getKoin().get<MenuItemDetailsViewModel>()

        viewModel.onEvent(GetMenuItemDetails("no-such-item", groceryStore().toDomainCartRestaurant(), "SAR"))
        // An unknown id ends with the error set, no details and loading off.
        val failed = withTimeout(10_000) { viewModel.uiState.first { it.error != null } }
        assertEquals(null, failed.menuItemDetails)
        assertEquals(false, failed.isLoading)
    }

    @Test
    fun aFailedAddCheckShowsItsErrorAndStopsLoading() = runBlocking {
        val viewModel = getKoin().get<MenuItemDetailsViewModel>()

        // The checks read uiState.value as soon as load returns, without waiting on the flow.
        ProductDetailsLoader(viewModel, "201", "2011", "no-such-item").load()
        assertNotNull(viewModel.uiState.value.error)
        assertEquals(false, viewModel.uiState.value.isAddToCartLoading)
    }

}

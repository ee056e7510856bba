/*
 * Builds a CartViewModel by hand on Koin's cache and utils modules, after one item has been stored
 * through the CartRepository, and drives it through loading, a quantity increase and removal. The
 * restaurant reaches the view model as JSON in a SavedStateHandle under "cartRestaurant". Each
 * step waits up to 10 seconds on the state flow. tearDown closes the database, so every write a
 * step starts must finish before the test returns.
 */
package net.fendevik.feature.order

import net.fendevik.feature.answeringNull
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.database.FendevikDatabase
import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.order.cart.data.remote.source.RemoteFavouriteCartSource
import net.fendevik.feature.order.cart.data.repository.RemoteCartRepositoryImpl
import net.fendevik.feature.order.cart.domain.useCase.CartUseCase
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartEvents
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel
import net.fendevik.feature.order.checkout.domain.useCase.GetCartOffersUseCase
import net.fendevik.feature.order.core.analytics.AnalyticsImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cart screen's view model shows the stored items with their totals and changes quantities. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartViewModelTest {
    /**
     * Its ids 101 and 1011 match the stored item's restaurantId "101" and branchId "1011", so the
     * view model's restaurant lookup finds that item.
     */
    private val restaurant = UiCartRestaurant(
        101, "Burger Hub", 1011, "Main", "Riyadh", listOf("Burgers"), 24.7, 46.7, false, "D", "A", "",
        OrderTypes.DeliverNow, true, "", false, "open", emptyList(), false, false, null, 0.0, false,
        "SAR", PartnerType.Restaurant, DeliveryType.values().first(), false, false, false,
    )

    @Before
    fun setUp() {
        // Work the view model launches on Main runs at once on the calling thread.
        Dispatchers.setMain(Dispatchers.Unconfined)
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(cacheModule + utilsModule) }
    }

    @After
    fun tearDown() {
        // The database is closed while Koin can still supply it; stopKoin comes after.
        getKoin().get<FendevikDatabase>().close()
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun storedItemsAreTotalledAndTheirQuantityChanges() = runBlocking {
        val koin = getKoin()
        val carts = koin.get<CartRepository>()
        // The stored line has quantity 2 at 20.0 each, which gives the totals checked below.
        carts.addCartItem(
            AddCartItem(
                itemId = "101-1-2", name = "Burger", image = "", variantId = "v1", variantName = "Large",
                variantOriginalPrice = 0.0, variantDiscountPrice = 0.0, choices = emptyList(), options = emptyList(),
                restaurantId = "101", branchId = "1011", quantity = 2, originalPrice = 20.0, discountPrice = 20.0,
                isHaveValidDiscount = false, status = null, preparationTimeInMinutes = 10,
            ),
            DomainCartRestaurant("101", "1011", "Burger Hub", "", 0, 0.0, null),
        )
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val flags = answeringNull<FendevikFeatureFlags>()
        // The same Json instance encodes the restaurant and goes to the view model, so the encoded
        // handle value can be decoded with those settings.
        val json = Json { ignoreUnknownKeys = true }
        val viewModel = CartViewModel(
            carts, CartUseCase(carts, RemoteCartRepositoryImpl(answeringNull<RemoteFavouriteCartSource>()), io),
            GetCartOffersUseCase(koin.get(), flags), flags, koin.get(), koin.get(), json,
            AnalyticsImpl(flags, answeringNull<FendevikAnalytics>()), io,
            SavedStateHandle(mapOf("cartRestaurant" to json.encodeToString(UiCartRestaurant.serializer(), restaurant))),
        )

        // Items load after construction, so the test waits for the first state with a non-empty
        // list.
        val loaded = withTimeout(10_000) { viewModel.state.first { it.cartItems.isNotEmpty() } }
        assertEquals(2, loaded.itemsCount)
        // 2 × 20.0 = 40.0, compared within 0.001.
        assertEquals(40.0, loaded.cartOriginalPrice, 0.001)
        assertEquals(true, loaded.canCheckout)

        // The quantity goes from 2 to 3, so the total becomes 3 × 20.0 = 60.0.
        viewModel.onEvent(CartEvents.IncreaseItemQuantity(loaded.cartItems.single()))
        val increased = withTimeout(10_000) { viewModel.state.first { it.itemsCount == 3 } }
        assertEquals(60.0, increased.cartOriginalPrice, 0.001)
        // The increase writes the store's cart count after the item: it must land before the database closes.
        withTimeout(10_000) { carts.getRestaurantById("101", "1011").first { it?.cartItemsCount == 3 } }

        // Removing the only line must leave the list empty.
        viewModel.onEvent(CartEvents.RemoveCartItem(increased.cartItems.single()))
        withTimeout(10_000) { viewModel.state.first { it.cartItems.isEmpty() } }
        // The block's last expression is the test's return value. Unit keeps the method void, as
        // JUnit 4 requires, instead of returning the awaited state.
        Unit
    }
}

package net.fendevik.feature.menu

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.fendevik.evolv.foundation.theme.EvolvTheme
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.reels.common.di.reelsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An item's details through MenuItemDetailsSheetViewModel (the item sheet's view model): the details come from
 * the stand-in, the required size starts on its first option, picking another size changes the
 * price, and adding asks the stand-in whether the item can be added (the preparation-time check)
 * before it lands in the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MenuItemDetailsAddToCartTest {
    private lateinit var backend: FeatureBackend

    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(reelsModule + utilsModule)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anItemWithAPickedSizeIsAddedToTheCartAfterTheCanAddCheck() {
        val cart = backend.get<CartRepository>()
        val viewModel = sheetViewModel()
        val restaurant = DomainCartRestaurant("101", "1011", "Burger Yard", "", 0, null, null)

        viewModel.onEvent(MenuItemDetailsParams(restaurant, CLASSIC_BURGER, "SAR"))
        await("item details") { viewModel.menuState.value.menuItemDetails != null }

        val size = viewModel.menuState.value.menuModifierList.first { it.name == "Size" }
        // the required size starts on its first option
        assertEquals(listOf(1, 0), size.modifierOptions.map { it.quantity })
        assertTrue(viewModel.menuState.value.totalItemPrice, viewModel.menuState.value.totalItemPrice.contains("25"))

        // a single-choice size: picking Double drops Single
        viewModel.onEvent(ModifierOptionClicked(size, size.modifierOptions[1]))
        val picked = viewModel.menuState.value.menuModifierList.first { it.name == "Size" }
        assertEquals(listOf(0, 1), picked.modifierOptions.map { it.quantity })
        assertTrue(viewModel.menuState.value.totalItemPrice, viewModel.menuState.value.totalItemPrice.contains("33"))

        viewModel.onEvent(GroceryCategoryCard)
        viewModel.onEvent(AddToCartClickedEvent)
        val items = await("cart item") {
            runBlocking { cart.getRestaurantCartItems("101", "1011").first() }.takeIf { it.isNotEmpty() }
        }

        assertEquals(CLASSIC_BURGER, items.single().itemId)
        assertEquals(listOf("Double"), items.single().options.single { it.name == "Size" }.options.map { it.name })
        assertEquals(true, viewModel.menuState.value.isAddToCartAllowed)
    }

    @Test
    fun aFailedCanAddCheckShowsTheError() {
        val viewModel = sheetViewModel()
        viewModel.onEvent(MenuItemDetailsParams(DomainCartRestaurant("101", "1011", "Burger Yard", "", 0, null, null), CLASSIC_BURGER, "SAR"))
        await("item details") { viewModel.menuState.value.menuItemDetails != null }

        // the backend is gone when the item is added: the can-add check fails
        backend.server.stop()
        viewModel.onEvent(AddToCartClickedEvent)
        await("error") { viewModel.menuState.value.error }
    }

    @Test
    fun aDiscountedItemsButtonShowsTheStruckAndTheNewPrice() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme { AddToCartButton(Modifier, isEnabled = true, hasSlashedPrice = true, originalPrice = "SAR 30", price = "SAR 25", onClick = {}) }
        }
        rule.onNodeWithText("SAR 30").assertExists()
        rule.onNodeWithText("SAR 25").assertExists()
    }

    /** The view model works on the main looper: it is run while the requests go on. */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { if (it != false) @Suppress("UNCHECKED_CAST") return it }
            Thread.sleep(50)
        }
        error("no $what")
    }

    /** The item sheet's view model on the stand-in, with the preparation-time flag on. */
    private fun sheetViewModel(): MenuItemDetailsSheetViewModel {
        val flags = flagsWithPreparationTime()
        return MenuItemDetailsSheetViewModel(
            menuItemDetailsRepository = MenuItemDetailsRepository(MenuItemRemoteDataSource(backend.get(), backend.get(), flags), Dispatchers.IO),
            currencyHelper = backend.get(),
            shareHandler = ShareHandlerImpl(),
            deeplinkRepository = MenuRemoteDependencies(DeepLinkRemoteDataSource(backend.get(), MenuSettings()), Dispatchers.IO),
            fendevikFeatureFlags = flags,
            cartRepository = backend.get(),
            storeMenuLogEventsUseCase = MenuAnalyticsHolder(backend.get()),
        )
    }

    /** The item preparation-time flag on, every other flag unset (null). */
    private fun flagsWithPreparationTime(): FendevikFeatureFlags = Proxy.newProxyInstance(
        FendevikFeatureFlags::class.java.classLoader, arrayOf(FendevikFeatureFlags::class.java)
    ) { _, method, _ -> if (method.name == "isItemPreparationTimeEnabled") true else null } as FendevikFeatureFlags

    private companion object {
        const val CLASSIC_BURGER = "101-1-1"
    }
}

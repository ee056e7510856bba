package net.fendevik.feature.menu

import net.fendevik.feature.answeringNull
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.menu.common.di.menuModule
import net.fendevik.feature.menu.presentation.ui.storemenu.storeMenuRoute
import net.fendevik.feature.showRoutes
import net.fendevik.feature.reels.common.di.reelsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Browsing a store's menu through MenuViewModel: opened by the restaurant's id (as a deep link
 * does), the view model finds the nearest branch at the stand-in, loads its menu and lays it out
 * as category headers followed by their items. Opened with an item too (a menu item link), the
 * store menu route shows that item's details in its sheet, where a picked option counts in its
 * section's hint. On the screen: the menu's search finds
 * an item and opens it; with item discounts on, only a discounted item's price is crossed out;
 * with new coupons on, the store's coupon shows and opens with its end date.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreMenuBrowseTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theStoreMenuOfARestaurantIsLaidOutByCategory() {
        val viewModel = menuViewModel()

        val state = awaitMenu(viewModel)

        assertEquals(BURGER_YARD, state.storeInfo?.id)
        val layout = state.storeMenu!!.content
        // the first category's header, then its items, mapped for the list
        assertEquals(HeaderItem("Burgers"), layout.menuItemsWithHeaders.first())
        val classic = (layout.menuItemsWithHeaders[1] as ProductItem).menuItem
        assertEquals(CLASSIC_BURGER, classic.id)
        assertEquals("Classic Burger", classic.name)
        assertEquals(0, layout.headerIndexMap[0])
        assertEquals("Burgers", layout.categoryList.first().categoryName)
    }

    @Test
    fun anItemLinkOpensTheItemsDetailsSheetOverTheStoreMenu() {
        backend.loadScreenModules(menuModule)
        showRoutes(StoreMenuEntry(storeId = BURGER_YARD.toString(), itemId = FRIES)) { storeMenuRoute { } }

        // the item's sheet holds its details, not only its drag handle
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Skin-on fries").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPickedOptionIsCountedInItsSectionsHint() {
        backend.loadScreenModules(menuModule)
        showRoutes(StoreMenuEntry(storeId = "102", itemId = "102-1-1")) { storeMenuRoute { } }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Spicy mayo").fetchSemanticsNodes().isNotEmpty() }

        // Sauce: up to 2, none required; one picked shows "1 of 2 selected"
        rule.onNodeWithText("Spicy mayo").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("1 of 2 selected").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aLinkToAStoreTheBackendDoesNotKnowShowsTheErrorView() {
        backend.loadScreenModules(menuModule)
        showRoutes(StoreMenuEntry(storeId = "9999")) { storeMenuRoute { } }

        // the stand-in answers 404: the error view takes the loader's place
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Restaurant not found", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The store menu's view model, opened by the restaurant's id as a deep link does. */
    private fun menuViewModel(): MenuViewModel {
        val localUserSource = backend.get<LocalUserSource>()
        loadKoinModules(reelsModule + utilsModule)
        val dependencies = MenuNetworkDependencies(backend.get(), backend.get(), localUserSource, Dispatchers.IO)
        return MenuViewModel(
            menuRepository = MenuRepository(MenuRemoteSourceImpl(backend.get(), backend.get()), Dispatchers.IO),
            nearestStoreRepository = MenuNearestStoreRepository(dependencies, localUserSource),
            couponsRepository = MenuCouponsRepository(RestaurantCouponsRemoteDataSource(backend.get(), backend.get()), Dispatchers.IO),
            favouriteStoreRepository = MenuDataRepository(FavouriteRemoteDataSourceImpl(backend.get(), backend.get()), Dispatchers.IO),
            currencyHelper = backend.get(),
            localUserSource = localUserSource,
            savedStateHandle = SavedStateHandle(mapOf("storeId" to BURGER_YARD.toString())),
            cartRepository = backend.get(),
            logEventsUseCase = MenuAnalyticsHolder(backend.get()),
            shareHandlerUseCase = ShareHandlerImpl(),
            deeplinkRepository = MenuRemoteDependencies(DeepLinkRemoteDataSource(backend.get(), MenuSettings()), Dispatchers.IO),
            reelsManager = backend.get(),
            fendevikFeatureFlags = answeringNull<FendevikFeatureFlags>(),
        )
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theMenuSearchFindsAnItemThatOpensItsSheet() {
        showMenu()
        // the top bar's search button, after back
        rule.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("chicken")

        // the result shows in the sheet beside the menu's own row, and opens the item's sheet
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Chicken Burger").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Chicken Burger")[1].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Add to cart", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun withItemDiscountsOnOnlyADiscountedItemShowsItsPriceCrossedOut() {
        showMenu("isItemDiscountEnabled")

        assertEquals(1, rule.onAllNodesWithText("25.00", substring = true, useUnmergedTree = true).fetchSemanticsNodes().size)
        // Fries: 12.00 crossed out beside its 9.00
        rule.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText("Skin-on fries"))
        assertEquals(1, rule.onAllNodesWithText("12.00", substring = true, useUnmergedTree = true).fetchSemanticsNodes().size)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun withNewCouponsOnTheStoresCouponOpensWithItsEndDate() {
        showMenu("isNewCouponEnabled")

        rule.waitUntil(15_000) { rule.onAllNodesWithText("Code: WELCOME10").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Code: WELCOME10").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("31/12/2030").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Products discount", substring = true).assertExists()
    }

    /** The store menu screen as the main graph shows it, with the flags [on] (FendevikFeatureFlags' methods) on, the rest unset. */
    private fun showMenu(vararg on: String) {
        backend.loadScreenModules(menuModule)
        val flags = Proxy.newProxyInstance(FendevikFeatureFlags::class.java.classLoader, arrayOf(FendevikFeatureFlags::class.java)) { _, method, _ ->
            if (method.name in on) true else null
        } as FendevikFeatureFlags
        loadKoinModules(module { single { flags } })
        showRoutes(StoreMenuEntry(storeId = BURGER_YARD.toString())) { storeMenuRoute { } }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Classic Burger").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The view model works on the main looper: it is run while the requests go on. */
    private fun awaitMenu(viewModel: MenuViewModel): StoreMenuState {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.uiState.value.let { if (it.storeMenu != null) return it }
            Thread.sleep(50)
        }
        error("no menu: ${viewModel.uiState.value}")
    }

    /** Flags as the app reads them when none is stored: every flag null (off). */
    private companion object {
        const val BURGER_YARD = 101
        const val CLASSIC_BURGER = "101-1-1"
        const val FRIES = "101-2-1"
    }
}

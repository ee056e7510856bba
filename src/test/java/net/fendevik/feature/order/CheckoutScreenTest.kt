package net.fendevik.feature.order

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.navigation.entry.order.CheckoutEntry
import net.fendevik.core.navigation.entry.order.PrePaymentOrderLoadingEntry
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.coupons.common.di.couponsModule
import net.fendevik.feature.field
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.placeOrder
import net.fendevik.feature.main.toCartJson
import net.fendevik.feature.menu.MenuViewModel
import net.fendevik.feature.menu.common.di.menuModule
import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartEvents
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState
import net.fendevik.feature.order.checkout.presentation.ui.checkoutRoute
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentNavigationHandler
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.prePaymentOrderLoadingRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/**
 * The checkout screen reached through its route (checkoutRoute, as the main graph
 * registers it), with orderModule's view models, against the backend stand-in: the cart stored
 * for the restaurant is shown with the delivery address and the payment method, and the screen
 * does not leave while the cart loads.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CheckoutScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    private val restaurant = UiCartRestaurant(
        101, "Burger Hub", 1011, "Main", "Riyadh", listOf("Burgers"), 24.7, 46.7, false, "D", "A", "",
        OrderTypes.DeliverNow, true, "", false, "open", emptyList(), false, false, null, 0.0, false,
        "SAR", PartnerType.Restaurant, DeliveryType.values().first(), false, false, false,
    )

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(orderModule)
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theStoredCartIsShownWithAddressAndPaymentMethod() {
        runBlocking {
            backend.get<CartRepository>().addCartItem(
                AddCartItem(
                    itemId = "101-1-2", name = "Burger", image = "", variantId = "v1", variantName = "Large",
                    variantOriginalPrice = 0.0, variantDiscountPrice = 0.0, choices = emptyList(), options = emptyList(),
                    restaurantId = "101", branchId = "1011", quantity = 2, originalPrice = 20.0, discountPrice = 20.0,
                    isHaveValidDiscount = false, status = null, preparationTimeInMinutes = 10,
                ),
                DomainCartRestaurant("101", "1011", "Burger Hub", "", 0, 0.0, null),
            )
        }
        val json = Json { ignoreUnknownKeys = true }
        val entry = CheckoutEntry(
            cartRestaurant = json.encodeToString(UiCartRestaurant.serializer(), restaurant),
            addressState = json.encodeToString(
                UiAddressState.serializer(),
                UiAddressState(latLng = BaseLatLng(24.7, 46.7), fullAddressDetails = "Home", cityName = "Riyadh", title = "Home"),
            ),
        )
        val actions = mutableListOf<CheckoutNavigationHandler>()

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = entry) {
                    checkoutRoute(navigationHandler = { actions += it }, promptHostAddress = {})
                }
            }
        }
        // The stored cart is loaded after the screen opened; the screen stays (it leaves only when
        // the cart sheet is open and the cart empty) and shows the delivery address and the method.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("2 items").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Cash").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Checkout").assertExists()
        rule.onNodeWithText("Deliver to").assertExists()
        rule.onNodeWithText("Place order").assertExists()
        assertTrue("left the screen: $actions", actions.isEmpty())
    }

    /**
     * A plain sync (wallet, coupon, resume without the missing-items feature) shows the summary as
     * priced; only the sync with the item checks (place order with missing items on) marks the
     * item the branch no longer has.
     */
    @Test
    fun onlyTheSyncWithItemChecksMarksAnItemTheBranchDropped() {
        val address = Json.encodeToString(UiAddressState.serializer(), UiAddressState(latLng = BaseLatLng(24.7, 46.7), fullAddressDetails = "Home"))
        val model: CheckoutViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle(mapOf("addressState" to address))) }
        val gone = UiCartItem(7, "101-9-9", "Gone", "", "v1", "Large", arrayListOf(), arrayListOf(), "101", 1, 20.0, 20.0, "", 20.0, "", false, true, true, "", null)
        fun awaitSummary(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        model.syncCartWithDefaults(restaurant, listOf(gone), null, null, false, 0L)
        awaitSummary { model.cartSummaryState.value.cartSummaryResponse != null }
        assertNull(model.cartSummaryState.value.missingItemIds)

        model.syncCartWithDefaults(restaurant, listOf(gone), null, null, false, 0L, checkItems = true)
        awaitSummary { model.cartSummaryState.value.missingItemIds != null }
        assertEquals(setOf(7L), model.cartSummaryState.value.missingItemIds)
    }
    /**
     * Back in the cart after checkout, each line keeps its unit price: the summary's line prices
     * are stored as the lines' base prices (2 Chicken Burgers stay 22.00 each, not 44.00).
     */
    @Test
    fun theCheckoutSyncKeepsTheCartsUnitPrices() {
        val carts = GlobalContext.get().get<CartRepository>()
        runBlocking {
            carts.addCartItem(
                AddCartItem("101-1-2", "Chicken Burger", "", "", "", 0.0, 0.0, emptyList(), emptyList(), "101", "1011", 2, 22.0, 22.0, false, null, 10),
                DomainCartRestaurant("101", "1011", "Burger Yard", "", 0, 0.0, null),
            )
        }
        val line = runBlocking { carts.getRestaurantCartItems("101", "1011").first().single() }
        val model = checkoutModel()

        model.syncCartWithDefaults(restaurant, listOf(chicken(line.id)), null, null, false, 0L)
        await { model.cartSummaryState.value.cartSummaryResponse }

        assertEquals(22.0, runBlocking { carts.getRestaurantCartItems("101", "1011").first().single().totalDiscountPrice }, 0.001)
    }

    /**
     * One Chicken Burger pays the full total (no code, short of free delivery): the summary shows
     * that total alone, with no after-offer total beside it as if discounted.
     */
    @Test
    fun aTotalTheOfferLeavesAsItIsShowsNoDiscount() {
        val model = checkoutModel()
        val one = UiCartItem(1, "101-1-2", "Chicken Burger", "", "", "", arrayListOf(), arrayListOf(), "101", 1, 22.0, 22.0, "", 22.0, "", false, true, true, "", null)

        model.syncCartWithDefaults(restaurant, listOf(one), null, null, false, 0L)
        val summary = await { model.cartSummaryState.value.cartSummaryResponse }

        val prices = model.buildCartSummary(summary.invoiceBeforeDiscount, summary.primeEligibility, summary.offer, summary.currency, summary.vatAndCurrency)
        assertNull(prices.totalAmount.second)
    }

    /**
     * A card chosen at checkout stays the choice when checkout loads the methods again, and the order
     * is paid and placed with it: the payment goes to the provider's page (the payment web view),
     * and the stand-in's provider leaves it unpaid.
     */
    @Test
    fun aCardOrderGoesToThePaymentPageAndIsNotPaid() {
        signInTheCatalogueUser()
        fun payment() = GlobalContext.get().get<PaymentViewModel>().apply { getPaymentMethods(Division.ORDER, false, 101) }
        val first = payment()
        await { first.selectedPaymentMethodState.value } // the default, Cash
        val card = first.paymentMethodsState.value.paymentMethods.first { it.paymentType == "SAVED_CARD" }
        var chosen = false
        first.setSelectedPaymentMethod(card, Division.ORDER) { chosen = true }
        await { chosen.takeIf { it } }
        val again = payment()
        await { again.selectedPaymentMethodState.value }
        // A default chosen over it would be saved and read back by now.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(card.name, again.selectedPaymentMethodState.value?.name)

        val model = checkoutModel()
        model.syncCartWithDefaults(restaurant, listOf(chicken(1)), null, null, false, 0L)
        val cartId = await { model.cartSummaryState.value.cartSummaryResponse }.cartId
        model.payAndPlaceOrder(cartId, Division.ORDER, numberOfInstallments = 0)
        val pay = await { model.placeOrderState.value.payAndPlaceOrderResponse }.payResponse!!

        assertTrue(pay.redirectUrl, pay.redirectUrl.isNotEmpty())
        assertNotEquals("CAPTURED", pay.status)
    }

    /**
     * A discount code typed into checkout's field and applied is sent with the cart: the stand-in
     * prices it (44.00 of Chicken Burgers, 39.60 with WELCOME10) and the code stays in the field,
     * removable, as a coupon and not a loyalty offer.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAppliedDiscountCodeIsPricedInTheSummary() {
        openCheckout()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("2 items").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasAnyDescendant(hasText("Discount code")), useUnmergedTree = true).performTextInput("WELCOME10")
        rule.onNodeWithText("Apply").performClick()

        rule.waitUntil(15_000) { rule.onAllNodesWithText("Coupon applied").fetchSemanticsNodes().isNotEmpty() }
        // The summary's sub total, below the field, with the code's 10% off.
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Sub total"))
        rule.waitUntil(15_000) { rule.onAllNodesWithText("39.60", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Coupons can't be combined with loyalty points").assertDoesNotExist()
    }

    /**
     * Burger Yard's free-delivery threshold, as its menu has it from the stand-in, is the one the cart and checkout's
     * pricing keep: one Chicken Burger (22.00) is short of it in the cart and pays the delivery at checkout; with two
     * (44.00) the cart says free delivery and checkout charges none.
     */
    @Test
    fun theCartsFreeDeliveryLineAndCheckoutsChargeAgree() {
        backend.loadScreenModules(menuModule)
        runBlocking { backend.get<FendevikFeatureFlags>().fetchRemoteFlags() }
        val menu: MenuViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle(mapOf("storeId" to "101"))) }
        val store = await { menu.uiState.value.storeInfo }.toCartJson()
        runBlocking {
            backend.get<CartRepository>().addCartItem(
                AddCartItem("101-1-2", "Chicken Burger", "", "", "", 0.0, 0.0, emptyList(), emptyList(), "101", "1011", 1, 22.0, 22.0, false, null, 10),
                DomainCartRestaurant("101", "1011", "Burger Yard", "", 0, 0.0, null),
            )
        }
        val cart: CartViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle(mapOf("cartRestaurant" to store))) }
        fun checkoutDelivery(items: List<UiCartItem>): Double? {
            val model = checkoutModel()
            model.syncCartWithDefaults(Json.decodeFromString(UiCartRestaurant.serializer(), store), items, null, null, false, 0L)
            return await { model.cartSummaryState.value.cartSummaryResponse }.offer?.delivery
        }

        val one = await { cart.state.value.takeIf { it.itemsCount == 1 && it.cartOffer != null } }
        assertTrue(one.cartOffer is UICartOffers.FreeDeliveryNotReached)
        assertTrue(checkoutDelivery(one.cartItems)!! > 0.0)

        cart.onEvent(CartEvents.IncreaseItemQuantity(one.cartItems.single()))
        val two = await { cart.state.value.takeIf { it.itemsCount == 2 } }
        assertEquals(UICartOffers.EligibleForFreeDelivery, two.cartOffer)
        assertEquals(0.0, checkoutDelivery(two.cartItems)!!, 0.001)
    }

    /**
     * The bottom bar's Total amount shows the summary's total when checkout opens, and again when
     * checkout comes back to the front (as from the payment page): each resume clears it and the
     * summary fills it anew.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theTotalAmountShowsOnOpeningAndAfterComingBack() {
        val checkout = openCheckout()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("50.60", substring = true).fetchSemanticsNodes().isNotEmpty() }
        checkout.pause()
        rule.waitForIdle()
        checkout.resume()
        rule.waitForIdle()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("50.60", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Order details' Pay button pays the order with the method chosen for its division: with a card
     * kept as the choice the payment goes to the provider's page, and stays unpaid.
     */
    @Test
    fun anOrdersPayButtonPaysWithTheChosenCard() {
        signInTheCatalogueUser()
        val payment = GlobalContext.get().get<PaymentViewModel>().apply { getPaymentMethods(Division.ORDER, false, 101) }
        val card = await { payment.paymentMethodsState.value.paymentMethods.firstOrNull { it.paymentType == "SAVED_CARD" } }
        var chosen = false
        payment.setSelectedPaymentMethod(card, Division.ORDER) { chosen = true }
        await { chosen.takeIf { it } }

        payment.pay(Division.ORDER, reference = "77", totalAmount = 36.22, userLocationCountryCode = "SA", samsungPaySuccess = null)
        val paid = await { payment.payState.value.payResponse ?: payment.payState.value.error?.let { error(it) } }

        assertTrue(paid.redirectUrl, paid.redirectUrl.isNotEmpty())
        assertNotEquals("CAPTURED", paid.status)
    }

    /**
     * The pre-payment screen (through its route) polls the placed order's status; recreated before
     * its first poll, as on a rotation, it still polls and goes on to the order's countdown.
     */
    @Test
    fun thePrePaymentScreenGoesOnToTheCountdownAfterARecreate() {
        val orderId = backend.placeOrder()
        // Its polls run only when the test lets them, so the first is still to come at the recreate.
        val io = StandardTestDispatcher()
        loadKoinModules(module { single<CoroutineDispatcher>(named(DispatcherQualifier.IO)) { io } })
        val actions = mutableListOf<PrePaymentNavigationHandler>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        fun show() = activity.get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = PrePaymentOrderLoadingEntry(branchId = "1011", orderId = orderId)) {
                    prePaymentOrderLoadingRoute { actions += it }
                }
            }
        }

        show()
        activity.recreate()
        show()

        rule.waitUntil(15_000) { io.scheduler.runCurrent(); actions.isNotEmpty() }
        assertEquals(orderId.toInt(), (actions.single() as PrePaymentNavigationHandler.NavigateToCountdownCartScreen).orderId)
    }

    /**
     * Checkout opened at the stand-in with 2 Chicken Burgers in the cart, with the served flags (the
     * code field, and the loyalty row above it, whose view model is the coupons feature's).
     */
    private fun openCheckout(): ActivityController<ComponentActivity> {
        loadKoinModules(couponsModule)
        runBlocking {
            backend.get<FendevikFeatureFlags>().fetchRemoteFlags()
            backend.get<CartRepository>().addCartItem(
                AddCartItem("101-1-2", "Chicken Burger", "", "", "", 0.0, 0.0, emptyList(), emptyList(), "101", "1011", 2, 22.0, 22.0, false, null, 10),
                DomainCartRestaurant("101", "1011", "Burger Yard", "", 0, 0.0, null),
            )
        }
        val entry = CheckoutEntry(
            cartRestaurant = Json.encodeToString(UiCartRestaurant.serializer(), restaurant),
            addressState = Json.encodeToString(UiAddressState.serializer(), UiAddressState(latLng = BaseLatLng(24.7, 46.7), fullAddressDetails = "Home")),
        )
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().apply {
            get().setContent {
                EvolvTheme {
                    NavHost(rememberNavController(), startDestination = entry) {
                        checkoutRoute(navigationHandler = {}, promptHostAddress = {})
                    }
                }
            }
        }
    }

    /** The catalogue's user, who has a saved card, signed in. */
    private fun signInTheCatalogueUser() {
        backend.request("POST", "v2/user/pre-auth", """{"mobile":"500000001"}""", auth = null)
        val access = backend.request("POST", "oauth/token", "grant_type=password&username=500000001&password=secret123",
            "application/x-www-form-urlencoded", "Basic dGVzdDp0ZXN0").field("access_token")
        val jwt = backend.request("GET", "v2/auth/jwt/token", type = null, auth = "Bearer $access").field("access_token")
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(jwt, 3600, "bearer", 0, null)) }
    }

    private fun checkoutModel(): CheckoutViewModel {
        val address = Json.encodeToString(UiAddressState.serializer(), UiAddressState(latLng = BaseLatLng(24.7, 46.7), fullAddressDetails = "Home"))
        return GlobalContext.get().get { parametersOf(SavedStateHandle(mapOf("addressState" to address))) }
    }

    private fun chicken(position: Int) =
        UiCartItem(position, "101-1-2", "Chicken Burger", "", "", "", arrayListOf(), arrayListOf(), "101", 2, 22.0, 22.0, "", 22.0, "", false, true, true, "", null)

    /** Runs the main looper until [value] gives one. */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }
}

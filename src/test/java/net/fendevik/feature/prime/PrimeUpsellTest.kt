/*
 * Drives the checkout view model from orderModule through one cart-summary round trip and checks
 * the Prime saving it builds from the answer. setUp loads orderModule and an Amplitude instance
 * into the global Koin context. It then saves the backend's token, the tenant and a home location
 * in LocalUserSource, all before the test resolves the view model. The test syncs a one-item cart,
 * polls the main looper until the summary response lands in cartSummaryState, and passes that
 * response's fields back into buildCartSummary.
 */
package net.fendevik.feature.prime

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.syncCartWithDefaults
import net.fendevik.feature.order.core.common.di.orderModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Checkout's Prime upsell, which opens Prime in this app, through the checkout view model's cart
 * summary: a user without Prime at a Prime partner, over the Prime minimum, is told what Prime
 * saves (the delivery and its VAT), not the order's total.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PrimeUpsellTest {
    /**
     * A new FeatureBackend for each test, stopped in tearDown, so nothing one test saves reaches
     * another.
     */
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(orderModule)
        loadKoinModules(module {
            // Any definition that needs an Amplitude instance gets this one, built on the test
            // application with the key "test".
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        // runBlocking returns only when all three saves are done, so the view model resolved later
        // finds them.
        runBlocking {
            backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null))
            // This app's tenant, whose checkout delivers to the home location the host app saved.
            backend.get<LocalUserSource>().saveTenant(Tenant.NOON)
            // Same latitude and longitude as the restaurant built in the test, which keeps the
            // delivery at the branch that the 7.00 fee assumes.
            backend.get<LocalUserSource>().saveUserHomeLocation(UserLocation(24.74, 46.66, "Home", "King Fahd Road", null))
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theUpsellOffersWhatPrimeSaves() {
        // Two Kunafa (42.00) at Qahwa Corner's King Fahd Road branch, delivered at the branch: 7.00 delivery.
        val restaurant = UiCartRestaurant(
            103, "Qahwa Corner", 1031, "King Fahd Road", "Riyadh", listOf("Coffee"), 24.74, 46.66, false, "D", "A", "",
            OrderTypes.DeliverNow, true, "", true, "open", emptyList(), false, false, null, 0.0, false,
            "SAR", PartnerType.Restaurant, DeliveryType.values().first(), false, false, false,
        )
        // Resolved from the global Koin context with an empty SavedStateHandle as its parameter.
        val model: CheckoutViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle()) }
        // Quantity 2 at 21.0 each gives the 42.0 line total.
        val kunafa = UiCartItem(0, "103-2-1", "Kunafa", "", "v1", "", arrayListOf(), arrayListOf(), "103", 2, 21.0, 21.0, "", 42.0, "", false, true, true, "", null)

        model.syncCartWithDefaults(restaurant, listOf(kunafa), null, null, false, 0L)
        // Fifteen-second limit: if no response comes, the loop ends and the !! below fails the
        // test instead of hanging.
        val end = System.currentTimeMillis() + 15_000
        while (model.cartSummaryState.value.cartSummaryResponse == null && System.currentTimeMillis() < end) {
            // idle runs the tasks queued on Robolectric's main looper so state updates posted
            // there take effect; the sleep leaves time for background work.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        val summary = model.cartSummaryState.value.cartSummaryResponse!!
        // The assertion expects 7.00 + 7.00 × 0.15 = 7.00 + 1.05 = 8.05, the saving rather than
        // the 42.00 total. It also fails when primeEligibility is null, and its message is the
        // built savedAmount.
        val upsell = model.buildCartSummary(summary.invoiceBeforeDiscount, summary.primeEligibility, summary.offer, summary.currency, summary.vatAndCurrency)
        // 7.00 delivery and its 15% VAT.
        assertTrue(upsell.savedAmount, summary.primeEligibility != null && upsell.savedAmount.contains("8.05"))
    }
}

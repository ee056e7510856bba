package net.fendevik.feature.prime

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.prime.common.di.primeModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The prime screen's view model as primeModule builds it, against the backend stand-in: a user
 * without prime is offered the plans (the first one selected, with its benefits); subscribing to
 * the selected plan opens the payment methods with the backend's subscription reference, and
 * paying through the payment stand-in (unpaid) leaves the user without prime. A member (made one
 * by a voucher) is shown the subscription's details.
 */
@RunWith(AndroidJUnit4::class)
class PrimeViewModelTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(primeModule)
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        // primeModule brings cacheModule's user store: the signed-in user's token goes there.
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun userWithoutPrimeIsOfferedThePlans() {
        val viewModel = backend.get<PrimeViewModel>()
        awaitMain { viewModel.stateFlow.value.let { !it.benefits.isNullOrEmpty() && !it.benefitsIsLoading } }

        val state = viewModel.stateFlow.value
        assertNull(state.error)
        assertFalse(state.isLoading)
        assertEquals(false, state.isActiveSubscribed?.isShowing)
        assertEquals(listOf("Prime Monthly", "Prime Yearly"), state.plans?.map { it.name })
        assertEquals("Prime Monthly", state.primePlanSelected?.name)
        assertEquals(listOf("Free delivery", "Exclusive offers"), state.benefits?.map { it.title })
    }

    @Test
    fun subscribingOpensThePaymentMethodsWithTheReference() {
        val viewModel = backend.get<PrimeViewModel>()
        awaitMain { viewModel.stateFlow.value.primePlanSelected != null }

        viewModel.handleEvent(SubscribeToSelectedPlan)
        awaitMain { viewModel.stateFlow.value.showPaymentMethodsSheet }

        val state = viewModel.stateFlow.value
        assertTrue(state.showPaymentMethodsSheet)
        assertTrue(state.subscribe?.id.orEmpty().startsWith("sub-ref-"))

        // Paying for it goes through the payment stand-in, which answers unpaid: still no prime.
        viewModel.handleEvent(Pay(state.selectedPlanDivision, state.subscribe!!.id, state.primePlanSelected!!.price))
        awaitMain { viewModel.payResultFlow.value.let { it is PayResult.Failure || it is PayResult.Success } }
        assertTrue(backend.request("GET", "membership/subscription/is-active-subscription", type = null).contains("\"activeSubscription\":false"))
    }

    @Test
    fun memberIsShownTheSubscriptionDetails() {
        backend.request("PUT", "membership/voucher/redeem?voucherCode=PRIME30")
        val viewModel = backend.get<PrimeViewModel>()
        awaitMain { viewModel.stateFlow.value.subscriptionDetails != null }

        val state = viewModel.stateFlow.value
        assertNull(state.error)
        assertEquals(true, state.isActiveSubscribed?.isShowing)
        val details = state.subscriptionDetails!!
        assertEquals("Prime Monthly", details.planDetails.name)
        // The 30 days' expiry, read in the device's zone, shows as 29 or 30 days left.
        assertTrue((details.expiresAfter as Days).count in 29..30)
        assertTrue(details.startedOn.matches(Regex("\\d{2}/\\d{2}/\\d{4}")))
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}

package net.fendevik.feature.prime

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.payment.common.di.paymentModule
import net.fendevik.feature.FeatureBackend
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Gifting a plan through the gift screen's view model (built by SubscriptionViewModelFactory, with
 * primeModule's gift sources) against the backend stand-in: the gift is paid by card, which the
 * stand-in never charges, so it comes back without a reference and is not sent.
 */
@RunWith(AndroidJUnit4::class)
class PrimeGiftTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(paymentModule)
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
            single<PrimeEventMarker> { PrimeGiftRemoteSourceImpl(get(), get(), get()) }
            single<ActiveSubscriptionSource> { ActiveSubscriptionFetcher(get()) }
            single { CountryCodeMapper(get()) }
            single { RemotePrimGiftDeps(get(), get(named(DispatcherQualifier.IO))) }
            single { InvoiceDownloadDependencies(get(), get(named(DispatcherQualifier.IO))) }
            factory(definition = SubscriptionViewModelFactory())
        })
        // paymentModule brings cacheModule's user store: the signed-in user's token goes there.
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun giftPaidByCardIsNotSent() {
        val viewModel = backend.get<PrimeViewModel2>()
        viewModel.handleEvent(SelectContactChanged("0559876543", "Sam", true))
        viewModel.handleEvent(SendGift(planId = 1, amount = 19.0, receiverMobileNumber = "0559876543", sender = "Sam", message = "Enjoy"))
        awaitMain { viewModel.formState.value.sendPrimeGiftSuccess != null || viewModel.formState.value.sendPrimeGiftError != null }

        val sent = viewModel.formState.value.sendPrimeGiftSuccess
        assertEquals("", sent?.id)
        assertEquals("Payment was not completed", sent?.message)
        assertFalse(viewModel.formState.value.isLoading)
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}

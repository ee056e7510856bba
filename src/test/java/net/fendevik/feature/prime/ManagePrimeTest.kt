package net.fendevik.feature.prime

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * Cancelling the recurring subscription through the manage screen's view model (built by
 * PrimeViewModelFactory, with primeModule's cancel source) against the backend stand-in: an
 * unknown subscription comes back as the screen's error; the user's own is cancelled.
 */
@RunWith(AndroidJUnit4::class)
class ManagePrimeTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(module {
            single<CancelSubscriptionSource> { CancelSubscriptionApi(get(), get()) }
            single { RecurringSourceConfig(get(), get(named(DispatcherQualifier.IO))) }
            factory(definition = PrimeViewModelFactory())
        })
        // A voucher makes the user a Prime member with a subscription.
        backend.request("PUT", "membership/voucher/redeem?voucherCode=PRIME30")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun cancelRecurringOfTheUsersSubscription() {
        val viewModel = backend.get<RecurringViewModel>()
        // The manage screen cancels the recurring by its id, as the active subscription gives it.
        val subscriptionId = "rec-" + backend.request("GET", "membership/subscription/active-subscription", type = null).field("subscriptionId")

        viewModel.onEvent(CancelSubscription("sub-unknown"))
        awaitMain { viewModel.state.value.error != null }
        assertNotNull(viewModel.state.value.error)

        // Only a cancel the backend took clears the error that is still shown.
        viewModel.onEvent(CancelSubscription(subscriptionId))
        awaitMain { viewModel.state.value.error == null }
        assertNull(viewModel.state.value.error)
        assertEquals(false, viewModel.state.value.isLoading)
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}

/*
 * Builds only the voucher sheet's pieces in Koin on top of FeatureBackend, then sends
 * RedeemVoucher events whose callback appends each reported message to a list. That list counts
 * successful reports, while uiState.error carries refusals. Each test polls the main looper with
 * awaitMain until one of them shows up.
 */
package net.fendevik.feature.prime

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.feature.FeatureBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * Redeeming a Prime voucher through the voucher sheet's view model (built by
 * VoucherViewModelFactory, with primeModule's voucher source) against the backend stand-in: a
 * valid code is redeemed once and reported; the same code again, or a wrong one, is refused with
 * its reason (the error the sheet shows) and not reported.
 */
@RunWith(AndroidJUnit4::class)
class PrimeVoucherTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(module {
            // Registered under PrimeUiMarker, so whatever asks Koin for that type gets this
            // voucher source; its three dependencies come from definitions already in the context.
            single<PrimeUiMarker> { PrimeVoucherRemoteSource(get(), get(), get()) }
            single { CountryCodeMapper(get()) }
            single { VoucherRepository(get(), get(named(DispatcherQualifier.IO))) }
            // A factory, so each get builds a new PrimeVoucherViewModel.
            factory(definition = VoucherViewModelFactory())
        })
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun voucherIsRedeemedOnce() {
        val viewModel = backend.get<PrimeVoucherViewModel>()
        val redeemed = mutableListOf<String>()

        viewModel.onEvent(RedeemVoucher("PRIME30") { redeemed += it })
        awaitMain { redeemed.isNotEmpty() }
        assertTrue(redeemed.single().startsWith("Prime is active until"))

        viewModel.onEvent(VoucherResetEvent)
        viewModel.onEvent(RedeemVoucher("PRIME30") { redeemed += it })
        awaitMain { viewModel.uiState.value.error != null }
        // Still one entry: the refused second redeem never called its callback.
        assertEquals(1, redeemed.size)
        assertEquals("Voucher already redeemed", viewModel.uiState.value.error?.message)
        assertFalse(viewModel.uiState.value.isLoading)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheReasonTheSheetShows() {
        val viewModel = backend.get<PrimeVoucherViewModel>()
        val redeemed = mutableListOf<String>()

        viewModel.onEvent(RedeemVoucher("WRONG1") { redeemed += it })
        awaitMain { viewModel.uiState.value.error != null }
        assertEquals("Voucher code is not valid", viewModel.uiState.value.error?.message)
        assertTrue(redeemed.isEmpty())
        // With type = null the raw response body comes back and is searched as text.
        assertTrue(backend.request("GET", "membership/subscription/is-active-subscription", type = null).contains("\"activeSubscription\":false"))
    }

    /**
     * Up to 200 rounds of idle, check and a 50 ms sleep, about ten seconds. On timeout it returns
     * quietly, so the assertions after it report the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}

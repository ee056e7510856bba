package net.fendevik.core.payment

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import net.fendevik.core.payment.common.di.paymentModule
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.feature.FeatureBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The payment sheet's methods of a division through paymentModule against the backend stand-in:
 * an order offers cash and the card page (not the wallet), and cash is chosen and kept by default.
 */
@RunWith(AndroidJUnit4::class)
class PaymentMethodsTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(paymentModule)
        // Analytics as AnalyticsEventsTest builds it (its server is not reached).
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun orderMethodsAreFilteredAndCashIsSelectedByDefault() {
        val viewModel = backend.get<PaymentViewModel2>()
        viewModel.onEvent(GetPaymentMethods(Division.ORDER, null, false))
        awaitMain { viewModel.state.value.selectedPaymentMethod != null }

        assertEquals(listOf("CASH", "GATEWAY"), viewModel.state.value.paymentMethodsList.map { it.name })
        assertEquals("CASH", viewModel.state.value.selectedPaymentMethod?.name)
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}

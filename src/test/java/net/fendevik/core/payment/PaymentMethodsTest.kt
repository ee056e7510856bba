/*
 * Checks which payment methods the payment module offers for an order, once from the controller's
 * flow and once from the view model's card-list event. Each test builds a new FeatureBackend,
 * which starts Koin with the common and network modules and signs a user in. The payment module
 * and an Amplitude client are then loaded into that running Koin. tearDown stops the Amplitude
 * clients, Koin and the server, in that order.
 */
package net.fendevik.core.payment

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.fendevik.core.payment.common.di.paymentModule
import net.fendevik.core.payment.contract.PaymentController
import net.fendevik.core.payment.contract.PaymentMethodsResult
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiPaymentMethod
import net.fendevik.feature.FeatureBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * A division's payment methods through paymentModule's PaymentController against the backend
 * stand-in: an order offers cash (COD renamed), not the wallet, and no card page without a card.
 */
@RunWith(AndroidJUnit4::class)
class PaymentMethodsTest {
    /**
     * A new one is made in each setUp. It starts the Koin context, so it must exist before any
     * loadKoinModules call.
     */
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        // This comes after the FeatureBackend constructor because loadKoinModules needs the Koin
        // that constructor started.
        loadKoinModules(paymentModule)
        // Analytics as AnalyticsEventsTest builds it (its server is not reached).
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
    }

    /**
     * stop() runs the main-looper work still queued and shuts down the Amplitude client made here
     * before Koin stops, so its threads do not outlive the test app.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun orderMethodsAreFilteredByDivision() = runBlocking {
        // toList returns only when the flow completes. The 10-second timeout makes a flow that
        // never completes fail the test instead of hanging it.
        val results = withTimeout(10_000) {
            backend.get<PaymentController>().getPaymentMethods(Division.ORDER, false, null).toList()
        }

        // Only the first and last emissions are checked, so any states in between are not
        // constrained.
        assertEquals(PaymentMethodsResult.Loading, results.first())
        val methods = (results.last() as PaymentMethodsResult.Success).paymentMethodList
        // The check compares name/paymentType pairs, so the ids and other fields of the result do
        // not matter.
        assertEquals(listOf("CASH" to "OTHER"), methods.map { it.name to it.paymentType })
    }

    @Test
    fun theCardsListEventKeepsTheFilteredMethods() {
        val viewModel = backend.get<PaymentMethodsViewModel>()
        // Built by hand with positional arguments and passed straight to the event, with no
        // backend call.
        val cash = UiPaymentMethod("1", "CASH", "OTHER", null, 0, 0, 0, "")

        viewModel.onEvent(GetPaymentCardsList(listOf(cash), Division.ORDER))
        // This is read right after onEvent with no waiting, so it relies on the state update
        // happening synchronously.
        assertEquals(listOf(cash), viewModel.state.value.paymentCardsFilteredList)
    }
}

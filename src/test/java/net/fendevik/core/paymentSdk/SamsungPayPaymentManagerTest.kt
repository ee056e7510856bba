/*
 * Tests the Samsung Pay manager from paymentSdkModule. The test sets the SpaySdk statics
 * testStatus and testErrorReason to choose the wallet state the SDK reports. Each test starts its
 * own Koin with the application context and takes PaymentManager from it. tearDown stops Koin and
 * resets both statics to not supported and package not found, which is the state the first test
 * relies on without setting anything. The statics live for the whole JVM, so skipping that reset
 * would carry one test's state into the next.
 */
package net.fendevik.core.paymentSdk

import android.app.Application
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.fendevik.core.paymentSdk.common.di.paymentSdkModule
import net.fendevik.core.paymentSdk.domain.manager.PaymentManager
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import net.fendevik.core.paymentSdk.domain.model.SamsungPayError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SamsungPayPaymentManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var manager: PaymentManager

    @Before
    fun setUp() {
        startKoin { androidContext(app); modules(paymentSdkModule) }
        manager = KoinJavaComponent.get(PaymentManager::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        SpaySdk.testStatus = SpaySdk.SPAY_NOT_SUPPORTED
        SpaySdk.testErrorReason = SpaySdk.ERROR_SPAY_PKG_NOT_FOUND
    }

    /**
     * Takes only the first emission of the availability flow for the service id "service-1"; any
     * later emissions are ignored.
     */
    private fun check() = runBlocking { manager.checkSamsungPayAvailability("service-1").first() }

    @Test
    fun `with no wallet on the device Samsung Pay is unavailable`() {
        assertEquals(
            SamsungPayCheckResult.Unavailable(app.getString(R.string.spay_not_supported)),
            check()
        )
    }

    @Test
    fun `wallet status maps to available, activation, update or unavailable`() {
        SpaySdk.testStatus = SpaySdk.SPAY_READY
        assertEquals(SamsungPayCheckResult.Available, check())

        // With the status not ready, the error reason picks the result: setup not completed gives
        // NeedActivation, app update needed gives NeedUpdate, and package not found gives
        // Unavailable.
        SpaySdk.testStatus = SpaySdk.SPAY_NOT_READY
        SpaySdk.testErrorReason = SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED
        assertTrue(check() is SamsungPayCheckResult.NeedActivation)

        SpaySdk.testErrorReason = SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE
        assertTrue(check() is SamsungPayCheckResult.NeedUpdate)

        SpaySdk.testErrorReason = SpaySdk.ERROR_SPAY_PKG_NOT_FOUND
        // This Unavailable carries the not-ready message, unlike the not-supported message the
        // default state gives in the first test.
        assertEquals(SamsungPayCheckResult.Unavailable(app.getString(R.string.spay_not_ready)), check())
    }

    @Test
    fun `a payment the wallet refuses fails with the gateway message and pays nothing`() {
        // The failure is thrown out of toList, so reaching fail means the flow completed without
        // an error.
        try {
            val results = runBlocking {
                manager.pay("service-1", 12.5, "AED", "order-7", "merchant", "Shop", "AE").toList()
            }
            fail("expected a failed payment, got $results")
        } catch (e: SamsungPayError) {
            // The error text is also the assertion message, so a mismatch prints it. The statics
            // hold package not found here, so that string must appear in the message.
            assertTrue(e.message.orEmpty(), e.message.orEmpty().contains(app.getString(R.string.error_spay_pkg_not_found)))
        }
    }
}

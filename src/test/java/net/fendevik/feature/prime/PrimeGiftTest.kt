package net.fendevik.feature.prime

import android.os.Looper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import com.fendevik.evolv.foundation.theme.EvolvTheme
import androidx.compose.runtime.State
import java.io.File
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Gifting a plan through the gift screen's view model (built by PrimeGiftViewModelFactory, with
 * primeModule's gift sources) against the backend stand-in, paying for the gift's reference as the
 * gift screen does: unpaid, the payment goes to the provider's page, which declines it, and no
 * gift is sent; paid (as only a test sets it), the gift's invoice opens as a PDF of the gift.
 */
@RunWith(AndroidJUnit4::class)
class PrimeGiftTest {
    @get:Rule
    val rule = createEmptyComposeRule()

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
            factory(definition = PrimeGiftViewModelFactory())
        })
        // paymentModule brings cacheModule's user store: the signed-in user's token goes there.
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anUnpaidGiftGoesToTheProvidersPageAndIsNotSent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = sendGift()
        val payState = object : State<PayResult?> { override val value get() = viewModel.payResult.value }
        awaitMain { payState.value is PayResult.Success }
        // As the gift screen's effects: the payment opens the provider's page, whose decline comes back.
        val opened = mutableListOf<PrimeGiftNavigationAction>()
        PayResultEffect(payState, { opened += it }, viewModel::handleEvent, activity)
        assertTrue(opened.single() is PrimeGiftNavigationAction.NavigateToPaymentWebView)
        runBlocking { PaymentResultEffect(PaymentWebViewResult.PaymentFailed, viewModel::handleEvent, activity, payState) }

        assertNull(viewModel.formState.value.sendPrimeGiftSuccess)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"))
        assertTrue(backend.request("GET", "membership/prime-gift/user-invoices", type = null).contains("\"invoiceId\":null"))
    }

    @Test
    fun aPaidGiftsInvoiceOpensAsAPdfOfTheGift() {
        backend.server.paymentsSucceed = true
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        awaitMain { sendGift().payResult.value is PayResult.Success }

        // The gift screen opened again shows the invoice of the last gift; tapping it opens the PDF.
        val again = backend.get<PrimeGiftViewModel>()
        awaitMain { !again.formState.value.primeGiftInvoicesUrl?.invoiceId.isNullOrEmpty() }
        val invoice = again.formState.value.primeGiftInvoicesUrl!!
        again.handleEvent(GetGiftInvoiceFile(activity, invoice.invoiceUrl))
        var opened: Intent? = null
        awaitMain { opened = shadowOf(activity).nextStartedActivity; opened != null }

        assertEquals("application/pdf", opened!!.type)
        val pdf = File(activity.filesDir, "external_files/invoice_${invoice.invoiceId}.pdf").readBytes()
        val text = Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }
        listOf("Prime Monthly, 30 days", "To: +966559876543", "From: Sam", "Total: 19.00 SAR").forEach { assertTrue(text, text.contains(it)) }
    }

    /** A valid number typed on the gift screen, not a picked contact, is the one the gift is sent to. */
    @Test
    fun aTypedValidNumberIsTheGiftsReceiver() {
        val viewModel = backend.get<PrimeGiftViewModel>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme { PrimeGiftScreen(1, 19.0, null, PaymentWebViewResult.Non, {}, viewModel) }
        }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("559876543")
        rule.waitUntil(5_000) { viewModel.phoneNumberState.value.isValidPhoneNumber }
        assertEquals("+966559876543", viewModel.formState.value.form.receiverMobileNumber)
    }

    /** Sends a monthly plan to a picked contact by card, then pays for it as the gift screen does. */
    private fun sendGift(): PrimeGiftViewModel {
        val viewModel = backend.get<PrimeGiftViewModel>()
        viewModel.handleEvent(SelectContactChanged("0559876543", "Sam", true))
        viewModel.handleEvent(SendGift(planId = 1, amount = 19.0, receiverMobileNumber = "0559876543", sender = "Sam", message = "Enjoy"))
        awaitMain { viewModel.formState.value.sendPrimeGiftSuccess != null || viewModel.formState.value.sendPrimeGiftError != null }
        val sent = viewModel.formState.value.sendPrimeGiftSuccess!!
        assertEquals("", sent.message)
        assertFalse(viewModel.formState.value.isLoading)
        viewModel.handleEvent(PayRequest(Division.PRIME, sent.id, sent.amount))
        return viewModel
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}

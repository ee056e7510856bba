package net.fendevik.core.payment

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.navigation.entry.PaymentEntry
import net.fendevik.core.payment.common.di.paymentModule
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.payment.presentation.ui.payment.paymentRoute
import net.fendevik.feature.FeatureBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The side menu's payments screen through its route: a user without saved cards sees the empty
 * notice, and adding a card asks to open the card page the backend handed back.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(paymentModule)
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        // paymentModule brings its own user store; the card calls carry the signed-in user's JWT.
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun addNewCardOpensTheCardPage() {
        val actions = mutableListOf<PaymentNavigationAction>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = PaymentEntry) {
                    paymentRoute { actions += it }
                }
            }
        }
        rule.waitUntil(20_000) { idleMain(); rule.onAllNodes(hasText("Empty payment methods")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Add new card").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { idleMain(); actions.isNotEmpty() }
        val open = actions.single() as PaymentNavigationAction.NavigateToPaymentWebView
        assertTrue(open.isAddingCard)
    }
}

package net.fendevik.feature.prime

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.navigation.entry.PrimeEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.prime.common.di.primeModule
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction
import net.fendevik.feature.prime.presentation.ui.prime.primeScreenRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The prime screen reached through its route (primeScreenRoute, as the main graph registers it),
 * with primeModule's view model, against the backend stand-in: a user without prime sees the
 * first plan, its benefits and the subscribe button; the back arrow reports NavigateBack.
 */
@RunWith(AndroidJUnit4::class)
class PrimeScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(primeModule)
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun userWithoutPrimeSeesThePlanItsBenefitsAndSubscribe() {
        val actions = mutableListOf<PrimeNavigationAction>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = PrimeEntry) {
                    primeScreenRoute { actions += it }
                }
            }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Free delivery").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Prime Monthly").assertExists()
        rule.onNodeWithText("Prime subscribe now").assertExists()
        rule.onNodeWithContentDescription("back").performClick()
        assertEquals(PrimeNavigationAction.NavigateBack, actions.last())
    }
}

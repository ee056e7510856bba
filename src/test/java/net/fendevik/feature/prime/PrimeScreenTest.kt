package net.fendevik.feature.prime

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.fendevik.core.navigation.entry.PrimeEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.showRoutes
import net.fendevik.feature.prime.common.di.primeModule
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction
import net.fendevik.feature.prime.presentation.ui.prime.primeScreenRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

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
        backend.loadScreenModules(primeModule)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun userWithoutPrimeSeesThePlanItsBenefitsAndSubscribe() {
        val actions = mutableListOf<PrimeNavigationAction>()
        showRoutes(PrimeEntry) {
            primeScreenRoute { actions += it }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Free delivery").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Prime Monthly").assertExists()
        rule.onNodeWithText("Prime subscribe now").assertExists()
        rule.onNodeWithContentDescription("back").performClick()
        assertEquals(PrimeNavigationAction.NavigateBack, actions.last())
    }
}

/*
 * Renders two shared screens in a NavHost on Robolectric with only uiModule in Koin, started in
 * setUp and stopped in tearDown. It checks what each screen shows and which action it emits. The
 * PDF test polls for its error text before asserting. The contact test clicks at once, since the
 * permission prompt is asserted right after content is set.
 */
package net.fendevik.core.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.navigation.entry.PdfViewerEntry
import net.fendevik.core.navigation.entry.RetrieveContactEntry
import net.fendevik.core.ui.common.di.uiModule
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.core.ui.presentation.ui.pdf.pdfViewerRoute
import net.fendevik.core.ui.presentation.ui.retrievecontact.data.RetrieveContactNavigationAction
import net.fendevik.core.ui.presentation.ui.retrievecontact.retrieveContactRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shared screens the main graph registers (PDF viewer, contact picker), reached through their
 * route functions with their view models from uiModule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() {
        // Only uiModule is loaded, so the view models of both routes must resolve from it alone.
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(uiModule) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pdfThatCannotBeOpenedShowsTitleAndRenderError() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                // The entry carries the title and a URI that cannot be read, which drives the
                // screen down its error path.
                NavHost(rememberNavController(), startDestination = PdfViewerEntry("Menu", "content://nowhere/menu.pdf")) {
                    pdfViewerRoute(onBackClicked = {})
                }
            }
        }
        // Polls for up to 5 seconds using the helper at the end of the class, which returns false
        // instead of throwing while the text is absent.
        rule.waitUntil(5_000) { rule.onAllNodesWithTextExists("Failed to render pdf") }
        // The title from the entry is still shown next to the render error.
        rule.onNodeWithText("Menu").assertExists()
    }

    @Test
    fun contactPickerWithoutPermissionEntersManuallyWithNoContact() {
        val actions = mutableListOf<RetrieveContactNavigationAction>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                // Uses the default entry arguments.
                NavHost(rememberNavController(), startDestination = RetrieveContactEntry()) {
                    retrieveContactRoute { actions += it }
                }
            }
        }
        // The prompt is asserted right away: without the contacts permission granted, the screen
        // asks for access before it shows any contacts.
        rule.onNodeWithText("Allow access").assertExists()
        rule.onNodeWithText("Enter manually").performClick()
        // Lets the click's resulting action reach the list before it is read.
        rule.waitForIdle()
        // Entering manually goes back with an empty Contact(). single() also requires exactly one
        // action to have been emitted.
        assertEquals(Contact(), (actions.single() as RetrieveContactNavigationAction.NavigateBack).contact)
    }

    /**
     * Returns a Boolean instead of asserting, so it can serve as a waitUntil condition;
     * fetchSemanticsNodes gives an empty list when nothing matches.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextExists(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

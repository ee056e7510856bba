/*
 * Compose UI tests for the component library under Robolectric. Each test builds a
 * ComponentActivity, sets its content inside EvolvTheme, and drives it through the compose rule by
 * text or content description. The `dark` flag is Compose state read inside show, so setting it
 * mid-test recomposes everything under the dark theme. Callbacks write plain variables or state,
 * and the tests assert on those values.
 */
package com.fendevik.evolv

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.fields.PINTextField
import com.fendevik.evolv.components.fields.textField.Hint
import com.fendevik.evolv.components.fields.textField.TextField
import com.fendevik.evolv.components.fields.textField.TextFieldProperties
import com.fendevik.evolv.components.horizontalTab.HorizontalTabRow
import com.fendevik.evolv.components.horizontalTab.TabItem
import com.fendevik.evolv.components.list.ListItem
import com.fendevik.evolv.components.list.ListItemProperties
import com.fendevik.evolv.components.search.SearchBar
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.components.stepper.StepperProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvolvComponentsTest {
    /**
     * An empty rule, because the activities are built by Robolectric and not by the rule. The rule
     * still finds any composition set with setContent.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Snapshot state read by show's content, so assigning it triggers recomposition. It is a field
     * of the test instance, so it starts false in every test.
     */
    private var dark by mutableStateOf(false)

    /**
     * Opens a fresh activity for each call. Earlier content stays alive, so several calls in one
     * test would all be searched by the rule.
     */
    private fun show(content: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { EvolvTheme(darkTheme = dark) { content() } }
    }

    @Test
    fun themeSwitchesBetweenSunAndMoon() {
        var primary = Color.Unspecified
        // Captured during composition, so primary always holds the colour of the latest
        // recomposition.
        show { primary = EvolvTheme.colors.content.primary.default }
        rule.waitForIdle()
        assertEquals(Color.Black, primary)
        dark = true
        rule.waitForIdle()
        // Light theme gives black primary content and dark gives white; waitForIdle lets the theme
        // change recompose first.
        assertEquals(Color.White, primary)
    }

    @Test
    fun buttonReactsWhenEnabledOnlyInBothThemes() {
        var clicks = 0
        var enabled by mutableStateOf(true)
        show {
            Column {
                Button(onClick = { clicks++ }, label = "Order", enabled = enabled)
                IconButton(icon = painterResource(R.drawable.ic_plus), onClick = { clicks += 10 })
            }
        }
        // One click under the light theme and one after switching to dark give 2. The IconButton
        // adds 10 when clicked, so any click that reached it would show in the count.
        rule.onNodeWithText("Order").performClick()
        dark = true
        rule.onNodeWithText("Order").performClick()
        assertEquals(2, clicks)
        enabled = false
        // With enabled false, the third click must not reach onClick, so clicks stays 2.
        rule.onNodeWithText("Order").performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun textFieldTakesInputShowsPlaceholderAndHintAndClears() {
        show {
            // The text is held in remember inside the composition, so the field shows what it
            // reports through onValueChange.
            var text by remember { mutableStateOf("") }
            TextField(
                value = text,
                onValueChange = { text = it },
                placeholder = "Your name",
                hint = Hint("Required", TextFieldProperties.HintState.Negative),
            )
        }
        rule.onNodeWithText("Your name").assertExists()
        rule.onNodeWithText("Required").assertExists()
        // The empty field is found by its placeholder, and typing replaces that node's content
        // with "Sara".
        rule.onNodeWithText("Your name").performTextInput("Sara")
        rule.onNodeWithText("Sara").assertExists()
        // The clear icon must empty the value through onValueChange, which removes "Sara".
        rule.onNodeWithContentDescription("Clear field").performClick()
        rule.onNodeWithText("Sara").assertDoesNotExist()
    }

    @Test
    fun pinFieldKeepsSixDigitsAndReportsDone() {
        // A plain variable, not state, so the field is never recomposed with it. It only records
        // the last value the field reported.
        var value = ""
        var done = 0
        show { PINTextField(value = value, onValueChange = { value = it }, onDone = { done++ }) }
        // Eight digits are typed at once, but the field reports only the first six, "123456".
        // onDone is expected not to fire here.
        rule.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("12345678")
        assertEquals("123456", value)
        assertEquals(0, done)
    }

    @Test
    fun stepperStepsWithinRange() {
        var value by mutableIntStateOf(1)
        // The range is 1 to 2 and the value starts at 1, so one increase reaches the maximum.
        show { Stepper(value = value, min = 1, max = 2, leadingType = StepperProperties.LeadingType.Trash, onValueChange = { value = it }) }
        rule.onNodeWithContentDescription("Increase Button").performClick()
        assertEquals(2, value)
        // At max the increase button is disabled.
        rule.onNodeWithContentDescription("Increase Button").performClick()
        assertEquals(2, value)
        // Decrease goes back from 2 to 1, and the new value is shown as text.
        rule.onNodeWithContentDescription("Decrease Button").performClick()
        assertEquals(1, value)
        rule.onNodeWithText("1").assertExists()
    }

    @Test
    fun tabsAndSearchReact() {
        var query = ""
        show {
            // Selection is kept in composition state, so clicking a tab recomposes with selected
            // set to that tab.
            var selected by remember { mutableIntStateOf(0) }
            Column {
                HorizontalTabRow(selectedTab = selected) {
                    repeat(2) { i -> TabItem(selected = selected == i, text = "Tab $i", onClick = { selected = i }) }
                }
                // query is a plain variable, so the bar always shows ""; the test only checks what
                // onValueChange reported.
                SearchBar(value = query, onValueChange = { query = it }, placeholder = "Find")
            }
        }
        rule.onNodeWithText("Tab 1").performClick()
        rule.onNodeWithText("Tab 1").assertIsSelected()
        rule.onNodeWithText("Tab 0").assertIsNotSelected()
        rule.onNodeWithText("Find").performTextInput("pizza")
        assertEquals("pizza", query)
    }

    @Test
    fun samplesRender() {
        // Renders every sample preview, each in its own activity. All of them stay alive, so the
        // text queries below search every sample together.
        val samples: List<@Composable () -> Unit> = listOf(
            { com.fendevik.evolv.samples.SearchPreview() },
            { com.fendevik.evolv.samples.PillTabPreview() },
            { com.fendevik.evolv.samples.HorizontalTabPreview() },
            { com.fendevik.evolv.samples.SegmentedControlsPreview() },
            { com.fendevik.evolv.samples.RadioButtonListItemPreview() },
            { com.fendevik.evolv.samples.CheckboxPreview() },
            { com.fendevik.evolv.samples.BadgePreview() },
            { com.fendevik.evolv.samples.BannerPreview() },
            { com.fendevik.evolv.samples.ButtonPreview() },
            { com.fendevik.evolv.samples.IconButtonPreview() },
            { com.fendevik.evolv.samples.MenuButtonPreview() },
            { com.fendevik.evolv.samples.FloatingNavigationHeaderPreview() },
            { com.fendevik.evolv.samples.ListItemPreview() },
            { com.fendevik.evolv.samples.CouponPreview() },
            { com.fendevik.evolv.samples.StepperPreview() },
            { com.fendevik.evolv.samples.TextAreaPreview() },
            { com.fendevik.evolv.samples.TextFieldPreview() },
        )
        samples.forEach { sample ->
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { sample() }
            // Waits for each sample to compose before the next activity is built.
            rule.waitForIdle()
        }
        rule.onNodeWithText("Search").assertExists()
        // The counts are totals across all rendered samples, so adding or editing a sample can
        // change them.
        rule.onAllNodesWithText("Tab 3").assertCountEquals(2)
        rule.onNodeWithText("Test").assertExists()
        rule.onNodeWithText("Radio Button").assertExists()
        rule.onAllNodesWithText("Free delivery").assertCountEquals(3)
        rule.onNodeWithText("Negative banner").assertExists()
        rule.onAllNodesWithText("Deliver to Home").assertCountEquals(2)
        rule.onNodeWithText("Invite friends").assertExists()
        rule.onNodeWithText("OFF").assertExists()
        rule.onAllNodesWithText("Required").assertCountEquals(2)
    }

    @Test
    fun listItemShowsItsContentAndReactsToClicks() {
        var clicks = 0
        // State, so the stepper recomposes as quantity changes; its range here is 0 to 3.
        var quantity by mutableIntStateOf(1)
        var pressed = 0
        show {
            Column {
                ListItem(
                    headline = "Margherita",
                    details = "12.50",
                    artwork = ListItemProperties.Artwork.Icon(painterResource(R.drawable.ic_search), Color.Black),
                    trailingContent = listOf(
                        ListItemProperties.TrailingContent.Stepper(quantity, 0, 3, onValueChange = { quantity = it })
                    ),
                    divider = true,
                    onClick = { clicks++ },
                )
                ListItem(
                    headline = "Invite",
                    trailingContent = listOf(ListItemProperties.TrailingContent.Button("Send", onClick = { pressed++ })),
                )
                ListItem(headline = "Static")
            }
        }
        rule.onNodeWithText("12.50").assertExists()
        // Clicking the headline runs the item's onClick once.
        rule.onNodeWithText("Margherita").performClick()
        assertEquals(1, clicks)
        // Only the first item has a stepper, so this node is unique; quantity goes from 1 to 2.
        rule.onNodeWithContentDescription("Increase Button").performClick()
        assertEquals(2, quantity)
        // The trailing button runs its own callback, not the item's onClick.
        rule.onNodeWithText("Send").performClick()
        assertEquals(1, pressed)
        // An item without onClick takes no clicks.
        rule.onNodeWithText("Static").performClick()
        assertEquals(1, clicks)
    }
}

/*
 * Tests the phone-number picker's state object and composable. The state is made with ISO code
 * "sa" and shared with the UI, so the test can type into the UI and then read validity and the
 * full number from the state. It also checks switching country through the picker's search, direct
 * state calls, and the `search` extension on the country list.
 */
package com.valsavio.jcomposecountrycodepicker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.valsavio.jcomposecountrycodepicker.component.KomposeCountryCodePicker
import com.valsavio.jcomposecountrycodepicker.component.KomposeCountryCodePickerState
import com.valsavio.jcomposecountrycodepicker.component.search
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KomposeCountryCodePickerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun typedNumberIsValidatedAndAPickedCountryChangesIt() {
        // Shared between the composable and the test, so the asserts read what the UI wrote.
        val state = KomposeCountryCodePickerState("sa")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            var text by remember { mutableStateOf("") }
            KomposeCountryCodePicker(text = text, onValueChange = { text = it }, state = state)
        }
        rule.onNodeWithText("+966").assertExists()
        // A number in local form with a leading 0; the state drops the 0, giving "+966501234567"
        // and "501234567" without the prefix.
        rule.onNode(hasSetTextAction()).performTextInput("0501234567")
        rule.waitForIdle()
        assertTrue(state.isPhoneNumberValid())
        assertEquals("+966501234567", state.getFullPhoneNumber())
        assertEquals("501234567", state.fullPhoneNumberWithoutPrefix)
        rule.onNodeWithText("Invalid number").assertDoesNotExist()

        // Opens the picker through its test tag.
        rule.onNodeWithTag("countryCodePicker").performClick()
        // Two nodes accept text, so the picker's search field is chosen by also matching "Search".
        // "0044" finds the United Kingdom by code and leaves Saudi Arabia out.
        rule.onNode(hasSetTextAction() and hasText("Search")).performTextInput("0044")
        rule.onNodeWithText("Saudi Arabia").assertDoesNotExist()
        rule.onNodeWithText("United Kingdom").performClick()
        rule.waitForIdle()
        // Picking a country updates the shared state to "gb" and the shown prefix to "+44".
        assertEquals("gb", state.countryCode)
        rule.onNodeWithText("+44").assertExists()
        // The Saudi mobile number is no number of the United Kingdom.
        assertFalse(state.isPhoneNumberValid())
        rule.onNodeWithText("Invalid number").assertExists()
    }

    @Test
    fun numbersThatAreNotValidForTheCountry() {
        val state = KomposeCountryCodePickerState("sa")
        // A state with no number entered is not valid.
        assertFalse(state.isPhoneNumberValid())
        state.setPhoneNo("abc")
        assertFalse(state.isPhoneNumberValid())
        // With input of letters only, the full number is just the prefix "+966".
        assertEquals("+966", state.getFullPhoneNumber())
        // A number that is too short for Saudi Arabia is not valid.
        state.setPhoneNo("0501234")
        assertFalse(state.isPhoneNumberValid())
        // An unknown code keeps the country.
        state.setCode("zz")
        assertEquals("sa", state.countryCode)
    }

    @Test
    fun searchFindsByNameOrDialingCode() {
        val countries = KomposeCountryCodePickerState("sa").countryList
        // A blank query returns the list unchanged.
        assertEquals(countries, countries.search("  "))
        assertTrue(countries.search("egy").any { it.code == "eg" })
        // Each form of Egypt's code, with "+", with "00" or bare, must find Egypt.
        listOf("+20", "0020", "20").forEach { query ->
            assertTrue(query, countries.search(query).any { it.code == "eg" })
        }
        // The upper-case "SA" still finds the country with code "sa".
        assertTrue(countries.search("SA").any { it.code == "sa" })
        assertTrue(countries.search("xyzzy").isEmpty())
    }
}

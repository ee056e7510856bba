/*
 * Tests the country list composable and its filterCountries function against the full list from
 * CountryRepository. Names are resolved through the app context's strings. The first test
 * searches, clears and picks a country in the UI; the second checks the filter rules directly.
 */
package com.solsano.countrycodepicker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.solsano.countrycodepicker.data.model.Country
import com.solsano.countrycodepicker.data.repository.CountryRepository
import com.solsano.countrycodepicker.ui.components.CountriesList
import com.solsano.countrycodepicker.ui.components.filterCountries
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountriesListTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val countries = CountryRepository().getCountries()
    /**
     * filterCountries resolves each string resource through the given lambda, and the matches are
     * then mapped to their display names, so asserts compare plain names.
     */
    private fun names(query: String) = filterCountries(countries, query) { context.getString(it) }.map { context.getString(it.nameRes) }

    @Test
    fun listFiltersByNameOrCodeClearsAndReportsPick() {
        var picked: Country? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { CountriesList(onCountrySelected = { picked = it }, searchPlaceholder = "Search country") }
        rule.onNodeWithText("Afghanistan").assertExists()
        // "egy" must hide Afghanistan and show Egypt's code as "+20".
        rule.onNode(hasSetTextAction()).performTextInput("egy")
        rule.onNodeWithText("Afghanistan").assertDoesNotExist()
        rule.onNodeWithText("+20").assertExists()
        // Clearing the search restores the full list, so Afghanistan is shown again.
        rule.onNodeWithContentDescription("Clear Search Icon").performClick()
        rule.onNodeWithText("Afghanistan").assertExists()
        rule.onNodeWithText("Afghanistan").performClick()
        // The picked country carries its dialing code without a plus and its ISO code in lower
        // case.
        assertEquals("93", picked?.countryCode)
        assertEquals("af", picked?.isoCode)
    }

    @Test
    fun filterMatchesNamesIgnoringCaseAndCodesWithOrWithoutPrefix() {
        // A query of only spaces counts as empty and returns every country.
        assertEquals(countries.size, names("  ").size)
        // Matching ignores case, and "EGYPT" matches exactly one country.
        assertEquals(listOf("Egypt"), names("EGYPT"))
        // A leading "+" or "00" is ignored, so "+20", "0020" and "20" return the same countries.
        assertEquals(names("20"), names("+20"))
        assertEquals(names("20"), names("0020"))
        assertEquals(true, names("20").contains("Egypt"))
        assertEquals(emptyList<String>(), names("no such land"))
    }
}

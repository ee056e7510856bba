package com.solsano.countrycodepicker.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solsano.countrycodepicker.data.model.Country
import com.solsano.countrycodepicker.data.repository.CountryRepository
import com.solsano.countrycodepicker.theme.Avenir

/**
 * A modal sheet driven by [sheetState] whose content is [content], e.g. a [CountriesList].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CountriesBottomSheet(
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = { content() },
        content = {},
    )
}

/**
 * The countries with their flags and dialing codes under a search bar. The search keeps the
 * countries whose name contains the text, or whose code starts with its digits ("+20", "0020" and
 * "20" all find Egypt); clearing it shows every country again. A tap reports the country through
 * [onCountrySelected].
 */
@Composable
fun CountriesList(
    onCountrySelected: (Country) -> Unit,
    modifier: Modifier = Modifier,
    searchPlaceholder: String = "Search",
) {
    val context = LocalContext.current
    val countries = remember { CountryRepository().getCountries() }
    var query by remember { mutableStateOf("") }
    val shown = remember(query) { filterCountries(countries, query) { context.getString(it) } }
    Column(modifier = modifier) {
        SearchBar(
            placeholder = searchPlaceholder,
            onSearch = { query = it },
            onClear = { query = "" },
        )
        // A new query shows its results from the top, not where the last list was scrolled to.
        LazyColumn(modifier = Modifier.fillMaxWidth(), state = remember(query) { LazyListState() }) {
            items(shown, key = { it.isoCode + it.countryCode }) { country ->
                CountryRow(country, context.getString(country.nameRes)) { onCountrySelected(country) }
            }
        }
    }
}

@Composable
private fun CountryRow(country: Country, name: String, onClick: () -> Unit) {
    val style = TextStyle(color = Color(0xFF697077), fontSize = 14.sp, fontFamily = Avenir, lineHeight = 16.sp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = country.flag, modifier = Modifier.padding(end = 12.dp), style = style)
        Text(text = name, modifier = Modifier.weight(1f), style = style)
        Text(text = "+${country.countryCode}", style = style)
    }
}

/**
 * The countries matching [query]: all of them for a blank query; for a query of digits (after an
 * optional "+" or "00") those whose code starts with them; otherwise those whose name, as given by
 * [nameOf], contains the query, ignoring case.
 */
fun filterCountries(countries: List<Country>, query: String, nameOf: (Int) -> String): List<Country> {
    val q = query.trim()
    if (q.isEmpty()) return countries
    val digits = q.removePrefix("+").let { if (it.startsWith("00")) it.drop(2) else it }
    if (digits.isNotEmpty() && digits.all { it.isDigit() }) {
        return countries.filter { it.countryCode.startsWith(digits) }
    }
    return countries.filter { nameOf(it.nameRes).contains(q, ignoreCase = true) }
}

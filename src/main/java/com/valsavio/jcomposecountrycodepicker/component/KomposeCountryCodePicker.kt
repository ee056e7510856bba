/*
 * Builds a Compose phone number field whose leading country selector opens a searchable dialog of
 * countries. Both entry points copy the caller's text into a CountryCodePicker from a
 * LaunchedEffect keyed on that text, so the state's phoneNumber catches up only after the effect
 * runs. CountrySelector reads the state's code, dialing code and name to draw the flag and code,
 * and writes a pick back through setCode. CountryDialog filters the state's countryList with
 * search on each recomposition. Validity comes from the state, and the placeholder comes from
 * exampleNumberOf for the picked country.
 */
package com.valsavio.jcomposecountrycodepicker.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.valsavio.jcomposecountrycodepicker.R

/**
 * A phone number field: the country's flag and dialing code lead the field and open the country
 * list; the typed [text] goes to [state], which tells whether it is a valid number of the
 * picked country. An invalid number shows the error under the field.
 */
@Composable
fun KomposeCountryCodePicker(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: CountryCodePicker = rememberKomposeCountryCodePickerState(),
    showCountryCode: Boolean = true,
    countryCodePickerColors: Color = Color.Transparent,
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // Keyed on text, the effect restarts for each new value and copies it into the state; in the
    // frame right after an edit, invalid below is still computed from the previous number.
    LaunchedEffect(text) { state.setPhoneNo(text) }
    // An empty number is never flagged, so an untouched field shows no error; any other text that
    // does not parse, or is not valid for the picked country, sets both supportingText and
    // isError.
    val invalid = state.phoneNumber.isNotEmpty() && !state.isPhoneNumberValid()
    // The typed value stays owned by the caller through text and onValueChange; the state only
    // mirrors it.
    TextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        placeholder = { Text(exampleNumberOf(state.countryCode)) },
        leadingIcon = {
            CountrySelector(state, showCountryCode, countryCodePickerColors, colors.focusedTextColor)
        },
        supportingText = if (invalid) {
            { Text(stringResource(R.string.invalid_number)) }
        } else null,
        isError = invalid,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        colors = colors,
    )
}

/**
 * The country selector alone, for a number typed in a field of the caller's: [value] goes to
 * [countryPickerCustomization], which holds the picked country.
 */
@Composable
fun KomposeCountryCodePicker(
    value: String,
    countryPickerCustomization: CountryCodePicker,
    modifier: Modifier = Modifier,
    showCountryCode: Boolean = true,
    countryCodePickerColors: Color = Color.Transparent,
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // The same keyed effect as the full field, so a field of the caller's and this selector share
    // one number in the state.
    LaunchedEffect(value) { countryPickerCustomization.setPhoneNo(value) }
    // Here the caller's modifier goes to the selector's Surface, since there is no TextField to
    // take it.
    CountrySelector(
        countryPickerCustomization,
        showCountryCode,
        countryCodePickerColors,
        colors.focusedTextColor,
        modifier,
    )
}

/**
 * Draws the flag and, if asked, the dialing code on a tappable surface; a tap sets open, which
 * keeps CountryDialog in the composition until a pick or a dismissal clears it. Each selector
 * holds its own open flag, not the state.
 */
@Composable
private fun CountrySelector(
    state: CountryCodePicker,
    showCountryCode: Boolean,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    // Held with remember, so the flag resets to closed if this selector leaves the composition.
    var open by remember { mutableStateOf(false) }
    // containerColor is countryCodePickerColors, transparent by default, and contentColor, the
    // field's focused text color, tints the dialing code text.
    Surface(color = containerColor, contentColor = contentColor, modifier = modifier) {
        // The test tag lets UI tests find and click this row to open the dialog.
        Row(
            modifier = Modifier
                .testTag("countryCodePicker")
                .clickable { open = true }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // flagOf returns R.drawable.xx when no drawable is named after the code, so
            // painterResource always gets an id; the country name serves as the image's
            // description.
            Image(
                painter = painterResource(flagOf(state.countryCode)),
                contentDescription = state.countryName,
                modifier = Modifier.size(24.dp),
            )
            // With showCountryCode false only the flag shows, e.g. no "+966" beside Saudi Arabia's
            // flag.
            if (showCountryCode) Text(state.countryPhoneCode)
        }
    }
    // The dialog exists only while open is true; closing it drops its remembered query as well.
    if (open) {
        // A pick passes the lower-case ISO code to setCode, which looks it up again in
        // countryList; both the pick and the dismissal set open back to false.
        CountryDialog(
            countries = state.countryList,
            onDismiss = { open = false },
            onSelect = {
                state.setCode(it.code)
                open = false
            },
        )
    }
}

/** The countries under a search field; a pick or a tap outside closes it. */
@Composable
private fun CountryDialog(
    countries: List<Country>,
    onDismiss: () -> Unit,
    onSelect: (Country) -> Unit,
) {
    // The query lives inside the dialog, so each opening starts with an empty search that shows
    // every country.
    var query by remember { mutableStateOf("") }
    // A back press or a tap outside calls onDismissRequest, which the selector turns into closing.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.select_country), style = MaterialTheme.typography.titleMedium)
                // Each keystroke changes query, which recomposes the list below with a new filter.
                TextField(
                    value = query,
                    onValueChange = { query = it },
                    singleLine = true,
                    placeholder = { Text(stringResource(R.string.search)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                )
                // The height cap keeps the long country list scrolling inside the dialog instead
                // of stretching it.
                LazyColumn(modifier = Modifier.heightIn(max = 480.dp)) {
                    // search runs again on every recomposition, e.g. "966" keeps the country whose
                    // code is "+966". Keys are ISO codes, which come from a set of regions and so
                    // are unique, letting rows keep their identity as the filter narrows.
                    items(countries.search(query), key = { it.code }) { country ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onSelect(country) }
                                .padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The flag has no description here because the name beside it is read
                            // instead.
                            Image(painterResource(country.flag), contentDescription = null, modifier = Modifier.size(24.dp))
                            // weight(1f) takes the remaining width, pushing the dialing code to
                            // the right edge.
                            Text(country.name, modifier = Modifier.weight(1f))
                            Text(country.phoneCode)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows the country list and copies the country the user picks into the caller's countryState. The
 * write happens inside an effect keyed on that country, so it runs once per new pick rather than
 * on every recomposition.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.solsano.countrycodepicker.data.model.Country
import com.solsano.countrycodepicker.ui.components.CountriesList

/**
 * The countries sheet's list; the picked country is handed to [TrackDriverCountryContent].
 */
@Composable
internal fun TrackDriverCountriesContent(countryState: MutableState<Country>) {
    // Null until the first tap, so countryState keeps its initial value until the user actually
    // selects a country.
    var picked by remember { mutableStateOf<Country?>(null) }
    CountriesList(onCountrySelected = { picked = it })
    picked?.let { TrackDriverCountryContent(countryState)(it) }
}

@Suppress("FunctionName")
private class TrackDriverCountryContent(
    private val countryState: MutableState<Country>,
) {

    @Composable
    operator fun invoke(country: Country) {
        // Keyed on country: recomposing with the same pick does not rewrite the state, while a
        // different pick restarts the effect and writes the new one.
        LaunchedEffect(country) {
            countryState.value = country
        }
    }
}

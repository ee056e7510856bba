package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.solsano.countrycodepicker.data.model.Country

@Suppress("FunctionName")
private class TrackDriverCountryContent(
    private val countryState: MutableState<Country>,
) {

    @Composable
    operator fun invoke(country: Country) {
        // Keyed on country, so the copy into countryState re-runs only when a different country
        // arrives.
        LaunchedEffect(country) {
            countryState.value = country
        }
    }
}

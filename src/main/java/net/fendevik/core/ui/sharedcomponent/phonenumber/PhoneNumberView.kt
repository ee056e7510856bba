/*
 * Renders a country-code phone input whose text belongs to the caller. Typed text goes out through
 * onValueChange and comes back in through state, while the picker's own state tracks the country
 * and the parsed number. Whenever that number or country changes, a PhoneNumber with the full
 * number, country and validity is passed to the phoneNumber callback. The input is forced
 * left-to-right so the country prefix and digits keep their order in right-to-left locales.
 */
package net.fendevik.core.ui.sharedcomponent.phonenumber

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme
import com.valsavio.jcomposecountrycodepicker.component.KomposeCountryCodePicker
import com.valsavio.jcomposecountrycodepicker.component.rememberKomposeCountryCodePickerState

/**
 * The view reads state but never writes it. The caller must copy each onValueChange value into
 * state.value.phoneNumber, or typed text will not appear.
 */
@Composable
fun PhoneNumberView(
    modifier: Modifier = Modifier,
    state: State<PhoneNumberState>,
    enabled: Boolean = true,
    containerColor: Color = EvolvTheme.colors.bg.primary.default,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    contentPadding: PaddingValues = PaddingValues(10.dp),
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    onValueChange: (String) -> Unit,
    phoneNumber : (PhoneNumber) -> Unit,
) {
    // The picker state is seeded from state.value.countryCode, so with a default PhoneNumberState
    // the picker opens on "sa".
    val komposeCountryCodePickerState = rememberKomposeCountryCodePickerState(
        state.value.countryCode
    )

    // Report the picked number whenever the entered number or the country changes
    LaunchedEffect(
        komposeCountryCodePickerState.phoneNumber,
        komposeCountryCodePickerState.countryCode
    ) {
        // The effect also runs when it first enters composition, so the caller gets an initial
        // PhoneNumber before any typing. Each change of either key cancels the effect and starts
        // it again.
        phoneNumber(
            PhoneNumber(
                formattedPhoneNumber = komposeCountryCodePickerState.getFullPhoneNumber(),
                countryCode = komposeCountryCodePickerState.countryCode,
                isValidPhone = komposeCountryCodePickerState.isPhoneNumberValid()
            )
        )
    }

    // The left-to-right override applies only to the picker inside this block; the caller's
    // surrounding layout keeps its own direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr
    ) {
        // The background is applied before the padding, so containerColor also fills the default
        // 10 dp padding on each side. With maxLength 10, a paste that would make 12 characters is
        // rejected and the field keeps its previous text.
        KomposeCountryCodePicker(
            modifier = modifier
                .background(containerColor)
                .padding(contentPadding),
            text = state.value.phoneNumber,
            // Input longer than maxLength is dropped, not cut
            onValueChange = { if (it.length <= maxLength) onValueChange(it) },
            state = komposeCountryCodePickerState,
            colors = colors,
        )
    }
}

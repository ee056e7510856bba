/*
 * Lays out a phone number input as a row, with a bordered country code picker on the left and an
 * outlined text field filling the rest. Both read the phone number from the same PhoneNumberState.
 * Typed text is only forwarded through onValueChange, so the caller must update that state for the
 * field to show new input. When enabled is false, the text field is disabled and the picker is
 * covered by an overlay instead.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import com.valsavio.jcomposecountrycodepicker.component.CountryCodePicker
import com.valsavio.jcomposecountrycodepicker.component.KomposeCountryCodePicker
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.core.ui.sharedcomponent.phonenumber.phoneNumberLabel
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField

@Composable
fun PhoneNumberFieldContent(
    modifier: Modifier,
    containerColor: Color,
    phoneNumberState: State<PhoneNumberState>,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    contentPadding: PaddingValues,
    maxLines: Int,
    colors: TextFieldColors,
    countryCodePicker: CountryCodePicker
) {
    // The caller's modifier goes on this Row, while the picker and the text field set their own
    // sizes.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The one-dp border and container color frame the picker in the same earth shape as the
        // text field, so both parts look alike.
        Surface(
            shape = EvolvTheme.shapes.earth,
            color = containerColor,
            border = BorderStroke(1.dp, EvolvTheme.colors.border.default)
        ) {
            // The two-dp padding keeps the picker clear of the Surface border.
            Box(
                modifier = Modifier
                    .padding(2.dp),
                contentAlignment = Alignment.Center
            ) {
                // The picker keeps its own size, so the padding and border of the Surface wrap the
                // picker.
                KomposeCountryCodePicker(
                    modifier = Modifier,
                    value = phoneNumberState.value.phoneNumber,
                    showCountryCode = true,
                    countryPickerCustomization = countryCodePicker,
                    countryCodePickerColors = containerColor,
                    colors = colors
                )
                // Overlay laid over the picker while the field is disabled
                if (!enabled) {
                    // matchParentSize gives the overlay exactly the Box size that the picker sets,
                    // without changing that size. Because it is drawn after the picker, it lies on
                    // top of it.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clickable(
                                enabled = false,
                                onClick = {},
                            )
                    )
                }
            }

        }

        // In a Row without weights, children are measured in order, so fillMaxWidth here takes
        // only the width left after the picker. NumberPassword brings up a numeric keyboard, and
        // the lambda passes each new value through unchanged.
        FendevikOutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = EvolvTheme.spacing.bee),
            isFilled = true,
            maxLines = maxLines,
            value = phoneNumberState.value.phoneNumber,
            onValueChange = { newValue: String ->
                onValueChange(
                    newValue
                )
            },
            label = phoneNumberLabel,
            enabled = enabled,
            contentPadding = contentPadding,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.NumberPassword),
            shape = EvolvTheme.shapes.earth,
            colors = colors,
        )
    }
}

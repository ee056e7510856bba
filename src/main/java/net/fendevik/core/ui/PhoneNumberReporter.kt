/*
 * Packs the phone picker's current number, country code and validity into one PhoneNumber and
 * hands it to the callback.
 */
package net.fendevik.core.ui

import com.valsavio.jcomposecountrycodepicker.component.CountryCodePicker
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber

class PhoneNumberReporter(
    private val onPhoneNumberChanged: (PhoneNumber) -> Unit,
    private val countryCodePicker: CountryCodePicker,
) {
    /**
     * Reads the picker afresh on each call, so every report reflects its values at that moment.
     */
    suspend fun report() {
        onPhoneNumberChanged(
            PhoneNumber(
                formattedPhoneNumber = countryCodePicker.fullPhoneNumberWithoutPrefix,
                countryCode = countryCodePicker.countryCode,
                isValidPhone = countryCodePicker.isPhoneNumberValid(),
            ),
        )
    }
}

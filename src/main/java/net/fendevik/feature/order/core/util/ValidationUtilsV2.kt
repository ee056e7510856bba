/*
 * Checks a phone number written without its plus sign using libphonenumber; input that fails to
 * parse is logged at debug level and yields false.
 */
package net.fendevik.feature.order.core.util

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber

class ValidationUtilsV2(
    private val phoneNumberUtil: PhoneNumberUtil
) {
    fun isValidMobile(mobile: String): Boolean {
        return try {
            // With an empty default region, the country must come from the leading digits after
            // the added plus.
            val phoneNumber = phoneNumberUtil.parse("+$mobile", "")
            phoneNumberUtil.isValidNumber(phoneNumber)
        } catch (e: NumberParseException) {
            Timber.tag("Error").d("NumberParseException: ${e.message}")
            false
        }
    }
}

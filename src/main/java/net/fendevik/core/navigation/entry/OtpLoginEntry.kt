/*
 * Serializable navigation destination carrying a phone number and OTP time in seconds; companion
 * key strings equal the property names.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class OtpLoginEntry(
    val phoneNumber: String,
    val otpTimeSeconds : Long,
) {
    companion object {
        const val PHONE_NUMBER_ARGUMENT_KEY = "phoneNumber"
        const val OTP_TIME_SECONDS_ARGUMENT_KEY = "otpTimeSeconds"
    }
}

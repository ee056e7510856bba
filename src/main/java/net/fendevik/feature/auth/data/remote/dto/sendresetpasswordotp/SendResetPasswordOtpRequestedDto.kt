/*
 * Serializes a request for a reset-password OTP, given a country code and mobile number.
 */
package net.fendevik.feature.auth.data.remote.dto.sendresetpasswordotp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The call flag and both strings are required, so decoding fails without them.
 */
@Serializable
class SendResetPasswordOtpRequestedDto(
    @SerialName("call")
    val call: Boolean,
    @SerialName("countryCode")
    val countryCode: String,
    @SerialName("mobile")
    val mobile: String
)

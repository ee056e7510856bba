/*
 * Holds the country code, mobile number, password and token, serialized under matching JSON keys.
 */
package net.fendevik.feature.auth.data.remote.dto.resetpassword

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
class ResetPasswordRequestDto(
    @SerialName("countryCode")
    val countryCode: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("password")
    val password: String,
    @SerialName("token")
    val token: String
)

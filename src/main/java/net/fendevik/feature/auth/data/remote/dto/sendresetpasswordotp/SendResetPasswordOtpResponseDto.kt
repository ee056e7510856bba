/*
 * Decodes the OTP request's reply into a nullable status flag.
 */
package net.fendevik.feature.auth.data.remote.dto.sendresetpasswordotp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the status key is absent, status stays null rather than failing.
 */
@Serializable
class SendResetPasswordOtpResponseDto(
    @SerialName("status")
    val status: Boolean? = null
)

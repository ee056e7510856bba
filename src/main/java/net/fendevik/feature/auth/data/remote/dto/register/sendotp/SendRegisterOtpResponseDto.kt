/*
 * Models the send-OTP reply; status defaults to null, so a body without that key still decodes.
 */
package net.fendevik.feature.auth.data.remote.dto.register.sendotp

import kotlinx.serialization.Serializable

@Serializable
class SendRegisterOtpResponseDto(
    val status: Boolean? = null,
)

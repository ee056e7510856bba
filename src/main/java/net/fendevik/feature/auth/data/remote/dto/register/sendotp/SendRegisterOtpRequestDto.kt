/*
 * Request body for sending a registration OTP; userId has no default, so callers must always
 * supply it.
 */
package net.fendevik.feature.auth.data.remote.dto.register.sendotp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SendRegisterOtpRequestDto(
    @SerialName("userId") val userId: Long,
)

/*
 * Wraps one optional Boolean result, which stays null when its key is missing.
 */
package net.fendevik.feature.auth.data.remote.dto.resendOtp

import kotlinx.serialization.Serializable

@Serializable
data class ResendOtpResponseDto(
    val result: Boolean? = null,
)

/*
 * Carries one required mobile string; having no default, decoding fails if it is absent.
 */
package net.fendevik.feature.auth.data.remote.dto.resendOtp

import kotlinx.serialization.Serializable

@Serializable
class ResendOtpRequestDto(
    val mobile: String,
)

/*
 * Holds the server's pre-authentication reply; both fields default to null, so a reply that lacks
 * either key still decodes.
 */
package net.fendevik.feature.auth.data.remote.dto.preauth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PreAuthResponseDto(
    val otp: Boolean? = null,
    // Server sends "otpExpirationPeriod" in minutes
    @SerialName("otpExpirationPeriod")
    val otpExpirationPeriodMinutes: Long? = null,
)

/*
 * Serializable holder for four optional fields; each defaults to null, so missing keys still
 * decode.
 */
package net.fendevik.feature.auth.data.remote.dto.registernotificationtoken

import kotlinx.serialization.Serializable

@Serializable
class RegisterNotificationTokenResponseDto(
    val token: String? = null,
    val userId: Int? = null,
    val deviceToken: String? = null,
    val osType: String? = null,
)

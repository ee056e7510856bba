/*
 * Serializable request body with a string user id, device token and OS type, all required.
 */
package net.fendevik.feature.auth.data.remote.dto.registernotificationtoken

import kotlinx.serialization.Serializable

@Serializable
class RegisterNotificationTokenRequestDto(
    val userId: String,
    val deviceToken: String,
    val osType: String
)

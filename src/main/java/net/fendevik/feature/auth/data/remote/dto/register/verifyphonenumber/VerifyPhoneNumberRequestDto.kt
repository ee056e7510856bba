/*
 * Serializable request body holding a token string and a numeric user id.
 */
package net.fendevik.feature.auth.data.remote.dto.register.verifyphonenumber

import kotlinx.serialization.Serializable

@Serializable
class VerifyPhoneNumberRequestDto(
    val token: String,
    val userId: Long,
)

/*
 * Serializable response whose status stays null when the payload omits that field.
 */
package net.fendevik.feature.auth.data.remote.dto.register.verifyphonenumber

import kotlinx.serialization.Serializable

@Serializable
class VerifyPhoneNumberResponseDto(
    val status: Boolean? = null,
)

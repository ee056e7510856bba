/*
 * Holds the reset-password reply's status flag.
 */
package net.fendevik.feature.auth.data.remote.dto.resetpassword

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing status key decodes to null instead of failing.
 */
@Serializable
class ResetPasswordResponseDto(
    @SerialName("status")
    val status: Boolean? = null
)

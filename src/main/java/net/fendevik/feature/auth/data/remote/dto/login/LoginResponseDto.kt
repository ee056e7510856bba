package net.fendevik.feature.auth.data.remote.dto.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The OAuth password-grant answer of "oauth/token". Every field defaults to null, so a reply
 * missing a key still decodes.
 */
@Serializable
class LoginResponseDto(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("token_type")
    val tokenType: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long? = null,
    val scope: String? = null,
)

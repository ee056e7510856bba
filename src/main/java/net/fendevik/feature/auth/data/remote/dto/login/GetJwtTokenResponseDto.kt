package net.fendevik.feature.auth.data.remote.dto.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JWT exchanged for the access token by "v2/auth/jwt/token". Every field defaults to null.
 */
@Serializable
class GetJwtTokenResponseDto(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("token_type")
    val tokenType: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
)

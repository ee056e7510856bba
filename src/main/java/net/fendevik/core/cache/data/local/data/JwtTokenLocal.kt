/*
 * A serializable JWT record in which only refreshToken may be null, unlike the other four fields.
 */
package net.fendevik.core.cache.data.local.data

import kotlinx.serialization.Serializable

@Serializable
class JwtTokenLocal(
    val jwtToken: String,
    val expiresIn: Long,
    val tokenType: String,
    val requestedAt: Long,
    val refreshToken: String?
)

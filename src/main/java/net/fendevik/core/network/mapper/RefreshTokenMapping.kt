package net.fendevik.core.network.mapper

import java.util.concurrent.TimeUnit
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.common.data.remote.dto.RefreshTokenDto

/**
 * Null fields become empty strings, and a null expiresIn becomes Long.MIN_VALUE; requestedAt is the
 * mapping time in epoch seconds.
 */
fun RefreshTokenDto.toJwtTokenLocal(): JwtTokenLocal {
    return JwtTokenLocal(
        jwtToken = accessToken.orEmpty(),
        expiresIn = expiresIn ?: Long.MIN_VALUE,
        tokenType = tokenType.orEmpty(),
        requestedAt = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
        refreshToken = refreshToken
    )
}

/*
 * Asks the host to log in when no JWT is stored or its expiry is under thirty minutes away, and
 * runCatching swallows any exception.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.extensions.extractTokenExpiryDate

internal suspend fun MainViewModel.TokenExpiryCheck() {
    runCatching {
        val jwtTokenModel = localUserSource.getJwtToken().firstOrNull()
        val hasValidToken = jwtTokenModel != null
        val tokenExpiry = jwtTokenModel?.jwtToken.extractTokenExpiryDate()
        val currentTimeMillis = System.currentTimeMillis() / 1000
        // A missing expiry yields 0, which is below 1800, so it forces login too.
        val secondsUntilExpiry = tokenExpiry?.let { it - currentTimeMillis } ?: 0L
        val thirtyMinutesInSeconds = 30 * 60
        val lessThan30Min = secondsUntilExpiry < thirtyMinutesInSeconds
        val shouldLogin = !hasValidToken || lessThan30Min
        if (shouldLogin) hostCallbacks?.doLogin(false)
    }
}

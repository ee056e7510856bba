/*
 * Stores the banner URL with the access token for LINK, or the JWT for NEW_LINK, appended as a
 * query parameter.
 */
package net.fendevik.feature.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal fun HomeEventHandler.resolveTokenUrl(linkType: String?, rawUrl: String) {
    viewModelScope.launch {
        val token = when (linkType) {
            "LINK" -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            "NEW_LINK" -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            else -> null
        }

        // An existing '?' means the token is joined with '&': "a?b=1" becomes "a?b=1&token=t";
        // with no token, rawUrl is kept.
        val url = token?.let { "$rawUrl${if ('?' in rawUrl) '&' else '?'}token=$it" } ?: rawUrl
        updateState(currentState().copy(bannerUrl = url))
    }
}

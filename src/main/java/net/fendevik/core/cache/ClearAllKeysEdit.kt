/*
 * Preferences edit block that removes the token, JWT, user, country id, country code, active order
 * count and data-sharing entries in one pass.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class ClearAllKeysEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Removing an absent key changes nothing, so repeated runs give the same result.
        prefs.remove(tokenKey)
        prefs.remove(jwtTokenKey)
        prefs.remove(userKey)
        prefs.remove(countryIdKey)
        prefs.remove(countryCodeKey)
        prefs.remove(activeOrdersCountKey)
        prefs.remove(isDataSharingWithPartnerAllowedKey)
    }
}

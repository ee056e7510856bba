/*
 * Preferences edit block that stores the country code under countryCodeKey. ClearAllKeysEdit
 * removes this entry again.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetCountryCodeEdit(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[countryCodeKey] = value
    }
}

/*
 * Preferences edit block that stores the country id as text under countryIdKey. ClearAllKeysEdit
 * removes it again.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetCountryIdEdit(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[countryIdKey] = value
    }
}

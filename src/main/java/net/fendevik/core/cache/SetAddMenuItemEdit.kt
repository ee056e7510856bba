/*
 * Preferences edit block that writes the given string under addMenuItemKey and overwrites any
 * earlier value.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetAddMenuItemEdit(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[addMenuItemKey] = value
    }
}

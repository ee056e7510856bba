/*
 * Preferences edit block that stores the cart state string under cartStateKey. RemoveCartStateEdit
 * deletes the same entry.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetCartStateEdit(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[cartStateKey] = value
    }
}

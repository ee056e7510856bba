/*
 * Preferences edit block that stores an order id under orderIdKey. RemoveOrderIdEdit deletes it.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetOrderIdEdit(
    private val value: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The key holds text, so the number is written as a decimal string; for example, 42
        // becomes "42".
        prefs[orderIdKey] = value.toString()
    }
}

/*
 * Preferences edit block that deletes only the stored order id, and changes nothing if no id is
 * stored.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class RemoveOrderIdEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(orderIdKey)
    }
}

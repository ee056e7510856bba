/*
 * Preferences edit block that deletes only the stored cart state and leaves every other entry as
 * it was.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class RemoveCartStateEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(cartStateKey)
    }
}

/*
 * Removes the value under PreferenceKeys.nationalGameConfigKey, acting as a suspend edit transform
 * that DataStore applies to MutablePreferences.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

internal class ClearNationalGameConfigEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(PreferenceKeys.nationalGameConfigKey)
    }
}

/*
 * Edit action that writes the given string under oneSignalTokenKey, replacing any stored token; it
 * can be passed directly to dataStore.edit.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

// Action object to set a string value
internal class SetOneSignalTokenEdit(private val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[oneSignalTokenKey] = value
    }
}

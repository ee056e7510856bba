/*
 * A suspend edit block with the shape DataStore's edit expects, which deletes
 * PreferenceKeys.tokenKey.
 */
package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

class RemoveTokenEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences.remove(PreferenceKeys.tokenKey)
    }
}

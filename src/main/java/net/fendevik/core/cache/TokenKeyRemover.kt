/*
 * Removes the token key's entry from the given MutablePreferences, if present.
 */
package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

class TokenKeyRemover(private val value:MutablePreferences) {
    suspend fun remove() {
        value.remove(PreferenceKeys.tokenKey)
    }
}

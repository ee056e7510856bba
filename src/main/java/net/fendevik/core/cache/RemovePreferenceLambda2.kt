package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

class RemovePreferenceLambda2(private val value:MutablePreferences) {
    suspend fun remove() {
        // Only the token key is removed, and other preferences stay.
        value.remove(PreferenceKeys.tokenKey)
    }
}

/*
 * Persists when the rating popup was last shown in a Preferences DataStore, blocking the caller on
 * each read and write. The timestamp is stored as a decimal string under one key.
 */
package net.fendevik.feature.order.core.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class DSPreferencesImpl(
    private val dataStore: DataStore<Preferences>
) : DSPreferences {

    // Keys carry a prefix outside production builds.
    private val optionalUpdateKey = stringPreferencesKey("${if ("production".contains("prod")) "" else "production_release_"}${OPTIONAL_UPDATE_KEY}")

    private val ratingAppPopupKey = stringPreferencesKey("${if ("production".contains("prod")) "" else "production_release_"}${RATING_APP_POPUP_KEY}")

    companion object {
        // Base key names; the key properties above are built from these.
        private const val OPTIONAL_UPDATE_KEY = "OPTIONAL_UPDATE_KEY"
        private const val RATING_APP_POPUP_KEY = "RATING_APP_POPUP_KEY"
    }

    /**
     * Blocks until the DataStore edit transaction completes, so a later getter call sees the new
     * value.
     */
    fun saveRatingAppLastShownTimestamp(timestamp: Long) {
        runBlocking {
            dataStore.edit {
                it[ratingAppPopupKey] = timestamp.toString()
            }
        }
    }

    /**
     * Reads the first snapshot emitted by the data flow and parses it back to Long; for example,
     * before any save the key is absent and this returns 0L.
     */
    fun getRatingAppLastShownTimestamp(): Long = runBlocking {
        dataStore.data.first()[ratingAppPopupKey]?.toLong() ?: 0L
    }

}

/*
 * Sets the last-event timestamp key in preferences that are being edited; LastEventTimeStore calls
 * it inside edit.
 */
package net.fendevik.core.flagvent

import androidx.datastore.preferences.core.MutablePreferences

class LastEventTimeWriter(
    private val timestamp: Long
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[LastEventTimeStore.KEY_LAST_EVENT_TIME] = timestamp
    }
}

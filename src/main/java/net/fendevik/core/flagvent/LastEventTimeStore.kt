/*
 * Holds the preferences store and IO dispatcher that LastEventTimeReader also uses, and writes the
 * last-event timestamp through LastEventTimeWriter under a single key.
 */
package net.fendevik.core.flagvent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher

class LastEventTimeStore(
    internal val dataStore: DataStore<Preferences>,
    internal val ioDispatcher: CoroutineDispatcher
) : FlagventObserver {

    /**
     * edit applies the write as one transaction and replaces any earlier timestamp.
     */
    suspend fun updateLastEventTime(timestamp: Long) {
        dataStore.edit { LastEventTimeWriter(timestamp)(it) }
    }

    companion object {
        val KEY_LAST_EVENT_TIME = longPreferencesKey("last_event_time")
    }
}

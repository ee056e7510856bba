/*
 * Reads the stored last-event timestamp once from the shared preferences store, on the store's IO
 * dispatcher.
 */
package net.fendevik.core.flagvent

import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LastEventTimeReader(
    private val store: LastEventTimeStore
) {
    /**
     * A read error is replaced by empty preferences, so both a failed read and a missing key
     * return null.
     */
    suspend operator fun invoke(): Long? =
        store.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[LastEventTimeStore.KEY_LAST_EVENT_TIME] }
            .flowOn(store.ioDispatcher)
            .firstOrNull()
}

/*
 * Gives a flow collector one empty set of preferences in place of stored data, so readers see no
 * stored keys.
 */
package net.fendevik.core.flagvent

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyPreferencesFlow {
    suspend fun emitEmpty(collector: FlowCollector<Preferences>, error: Throwable) {
        collector.emit(
            emptyPreferences()
        )
    }
}

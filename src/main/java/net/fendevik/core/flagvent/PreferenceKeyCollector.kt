/*
 * Maps each emitted Preferences snapshot to the string stored under key and forwards it
 * downstream; an absent key forwards null.
 */
package net.fendevik.core.flagvent

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

private class PreferenceKeyCollector(
    private val downstream: FlowCollector<String?>,
    private val key: String
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) = downstream.emit(value[stringPreferencesKey(key)])

}

package net.fendevik.core.flagvent

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferencesKeyCollector(
    private val downstream: FlowCollector<Long?>
) : FlowCollector<Preferences> {

    /**
     * One value per preferences update, null while KEY_LAST_EVENT_TIME is unset.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[LastEventTimeStore.KEY_LAST_EVENT_TIME])
    }
}

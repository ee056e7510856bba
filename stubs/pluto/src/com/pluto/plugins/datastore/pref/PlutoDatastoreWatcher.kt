// Stand-in for Pluto's DataStore plugin (com.androidpluto, not served by Maven Central here): the
// on-device debug inspector is not available, so this only keeps the watched stores by name.
package com.pluto.plugins.datastore.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

object PlutoDatastoreWatcher {
    private val stores = LinkedHashMap<String, DataStore<Preferences>>()

    /** Registers a preferences store under [name]; a later call with the same name replaces it. */
    @Synchronized
    fun watch(name: String, store: DataStore<Preferences>) {
        stores[name] = store
    }

    /** Names of the stores being watched, in registration order. */
    @Synchronized
    fun watched(): Set<String> = stores.keys.toSet()
}

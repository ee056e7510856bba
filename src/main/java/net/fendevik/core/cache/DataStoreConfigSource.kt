/*
 * Stores the app config as a JSON string in Preferences DataStore and exposes it as a flow of
 * decoded FendevikConfig. saveConfig encodes through SaveConfigAction, which reads json from this
 * class, so writing and reading use the same Json instance and serializer.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.extensions.get

/**
 * DataStore backed implementation of [LocalConfigSource].
 */
public class DataStoreConfigSource(
    private val dataStore: DataStore<Preferences>,
    internal val json: Json,
    private val ioDispatcher: CoroutineDispatcher,
) : LocalConfigSource {

    override fun getConfig(): Flow<FendevikConfig?> = dataStore.data.get(
        key = fendevikConfigKey,
        defaultValue = null
    ).map {
        // Decoding sits upstream of flowOn, so it runs on ioDispatcher; a missing value gives
        // null, and invalid JSON throws into the flow.
        it?.let { value -> json.decodeFromString(FendevikConfig.serializer(), value) }
    }.flowOn(ioDispatcher)

    override suspend fun saveConfig(config: FendevikConfig) {
        dataStore.edit { SaveConfigAction(this, config)(it) }
    }
}

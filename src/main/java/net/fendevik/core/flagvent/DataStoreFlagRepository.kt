package net.fendevik.core.flagvent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The local flag source the flag getters read: the DataStore flag repository. */
internal class DataStoreFlagRepository(
    val dataStore: DataStore<Preferences>,
    val json: Json,
    val ioDispatcher: CoroutineDispatcher,
) : LocalFeatureFlagSource {

    // Blocks on the IO dispatcher to read the stored flag for the key
    fun getFlagByKey(key: String): FeatureFlagLocal? = runBlocking(ioDispatcher) {
        // Returns null when the key is absent; a stored string that does not decode throws.
        dataStore.data.first()[stringPreferencesKey(key)]?.let { json.decodeFromString<FeatureFlagLocal>(it) }
    }

    /** The first stored value of the key, or null when none is stored. */
    suspend fun getFlag(key: String): FeatureFlagLocal? = FirstFlagFetcher(this, key)() as FeatureFlagLocal?

    /**
     * Each flag is stored as JSON under its own key, replacing any earlier value for that key.
     */
    suspend fun saveFlag(flag: FeatureFlagLocal) {
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(flag.key)] = json.encodeToString(flag)
        }
    }
}

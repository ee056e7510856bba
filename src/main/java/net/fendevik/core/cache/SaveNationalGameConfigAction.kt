/*
 * A DataStore edit block that encodes the given config to JSON with the JsonConfig's Json instance
 * and stores it under nationalGameConfigKey, replacing any earlier value.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

import kotlinx.serialization.encodeToString

import net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig

class SaveNationalGameConfigAction(
    private val repository: JsonConfig,
    private val config: NationalGameConfig
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.nationalGameConfigKey] = repository.json.encodeToString<NationalGameConfig>(config)
    }
}

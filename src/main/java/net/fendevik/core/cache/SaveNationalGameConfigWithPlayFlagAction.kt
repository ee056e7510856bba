/*
 * A DataStore edit block that stores a copy of the config with userCanPlay replaced; a null config
 * encodes as the JSON literal null, so the key is overwritten with that string instead of being
 * removed.
 */
package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

import kotlinx.serialization.encodeToString

import net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig

class SaveNationalGameConfigWithPlayFlagAction(
    private val repository: JsonConfig,
    private val config: NationalGameConfig?,
    private val userCanPlay: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.nationalGameConfigKey] = repository.json.encodeToString<NationalGameConfig?>(config?.copy(
            userCanPlay = userCanPlay
        ))
    }
}

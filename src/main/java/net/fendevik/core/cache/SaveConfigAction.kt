package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.data.local.data.config.FendevikConfig

// Action object for saving FendevikConfig
internal class SaveConfigAction(
    private val owner: DataStoreConfigSource, // For json access
    private val config: FendevikConfig,
) {
    /**
     * Writes JSON under fendevikConfigKey. DataStoreConfigSource.getConfig decodes it with the same
     * serializer and Json instance.
     */
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[fendevikConfigKey] = owner.json.encodeToString(FendevikConfig.serializer(), config)
    }
}

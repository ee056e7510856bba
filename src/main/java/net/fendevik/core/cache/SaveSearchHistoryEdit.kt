package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// Action object for saving the search history (newest query first)
internal class SaveSearchHistoryEdit(
    private val owner: PreferencesUserLocalSource, // For json access
    private val history: List<String>,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Replaces the stored list under searchHistoryKey with the JSON array of the given queries.
     */
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[PreferenceKeys.searchHistoryKey] =
            owner.json.encodeToString(ListSerializer(String.serializer()), history)
    }
}

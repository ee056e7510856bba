/*
 * Writes the card, encoded as JSON with the source's Json, under orderCardKey, replacing any value
 * already stored there.
 */
package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.encodeToString
import net.fendevik.core.cache.data.local.data.MadaCard

class SaveMadaCardPreferenceLambda(
    private val source: DataStoreMadaCardSource,
    private val madaCard: MadaCard
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.orderCardKey] = source.json.encodeToString(madaCard)
    }
}

/*
 * Stores one card as JSON under a single preferences key. saveCard encodes and writes the card,
 * and getCard maps each stored value back to a card, giving null while nothing has been saved.
 */
package net.fendevik.core.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.MadaCard
import net.fendevik.core.cache.data.local.source.madacard.LocalMadaCardSource
import net.fendevik.core.cache.extensions.get

class DataStoreMadaCardSource(
    private val dataStore: DataStore<Preferences>,
    val json: Json,
    private val ioDispatcher: CoroutineDispatcher
) : LocalMadaCardSource {

    override fun getCard(): Flow<MadaCard?> {
        // Decoding runs on ioDispatcher through flowOn. A stored string that fails to parse makes
        // the flow throw.
        return dataStore.data.get(PreferenceKeys.orderCardKey, null)
            .map { raw -> if (raw != null) json.decodeFromString<MadaCard>(raw) else null }
            .flowOn(ioDispatcher)
    }

    override suspend fun saveCard(madaCard: MadaCard) {
        // Each save replaces the previously stored card.
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.orderCardKey] = json.encodeToString(madaCard)
        }
    }
}

/*
 * Stores a NationalGameConfig as a JSON string in a Preferences DataStore and answers questions
 * about it. getConfig is the single read path: it maps the stored string to a decoded config, or
 * to null when nothing is stored, on the IO dispatcher. The suspend helpers each take its first
 * value. Writes go through DataStore edit with action objects that receive this instance.
 */
package net.fendevik.core.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig
import net.fendevik.core.cache.data.local.data.nationalGameConfig.UserCard
import net.fendevik.core.cache.data.local.source.config.LocalNationalGameConfigSource
import net.fendevik.core.cache.extensions.get

class JsonConfig(
    private val dataStore: DataStore<Preferences>,
    internal val json: Json,
    private val ioDispatcher: CoroutineDispatcher
) :
    LocalNationalGameConfigSource {
    override suspend fun clearConfig() {
        dataStore.edit(ClearNationalGameConfigEdit())
    }

    override fun getConfig(): Flow<NationalGameConfig?> =
        dataStore.data.get(PreferenceKeys.nationalGameConfigKey, null)
            .map { configString ->
                configString?.let {
                    json.decodeFromString<NationalGameConfig>(it)
                }
            }
            .flowOn(ioDispatcher)

    override suspend fun getPageCard(key: String): UserCard? {
        val config = getConfig().firstOrNull() ?: return null
        val cards = config.cards ?: return null
        // If no card has the key, indexOfFirst gives -1, so getOrNull returns null.
        return cards.getOrNull(config.cards?.indexOfFirst { it.key == key } ?: 0)
    }

    /**
     * A missing config reads as progress 0.
     */
    override suspend fun getUserProgress(): Int =
        getConfig().firstOrNull()?.progress ?: 0

    override suspend fun ifPageHasCard(key: String): Boolean {
        val config = getConfig().firstOrNull()
        val cards = config?.cards
        // Counts the cards with this key that have no found time; two such cards give 2, and a
        // null or empty card list gives null.
        val cardsCount =
            cards?.takeIf { config != null && it.isNotEmpty() }
                ?.sumOf { card -> if (card.key == key && card.foundDateTime == null) 1 else 0 }

        // Kotlin reads this as (cardsCount ?: 0) > 0, so a null count means false.
        val hasCard = cardsCount ?: 0 > 0
        // userCanPlay must be exactly true; a null flag or a missing config counts as false.
        val canPlay = config?.userCanPlay == true
        return hasCard && canPlay
    }

    override suspend fun saveConfig(config: NationalGameConfig) {
        dataStore.edit(SaveNationalGameConfigAction(this, config))
    }

    override suspend fun setIfUserCanPlay(userCanPlay: Boolean) {
        // The current config is read before the edit starts and is passed, possibly null, to the
        // edit action together with the new flag.
        val config = getConfig().firstOrNull()
        dataStore.edit(SaveNationalGameConfigWithPlayFlagAction(this, config, userCanPlay))
    }
}

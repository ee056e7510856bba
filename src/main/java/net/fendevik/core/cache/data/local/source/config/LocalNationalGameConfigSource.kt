/*
 * Declares local storage for a NationalGameConfig, which can be observed as a nullable flow,
 * queried by page key for a card, or read for user progress. Saving and clearing are suspending
 * calls.
 */
package net.fendevik.core.cache.data.local.source.config

import kotlinx.coroutines.flow.Flow

import net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig
import net.fendevik.core.cache.data.local.data.nationalGameConfig.UserCard

interface LocalNationalGameConfigSource {

    fun getConfig(): Flow<NationalGameConfig?>

    suspend fun ifPageHasCard(key: String): Boolean

    suspend fun getPageCard(key: String): UserCard?

    suspend fun getUserProgress(): Int?

    suspend fun saveConfig(config: NationalGameConfig)

    suspend fun clearConfig()

    /**
     * Sets the can-play flag through its own call, separately from saveConfig.
     */
    suspend fun setIfUserCanPlay(value: Boolean)

}

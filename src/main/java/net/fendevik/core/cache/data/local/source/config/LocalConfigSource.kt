/*
 * Exposes the stored FendevikConfig as a nullable flow and saves a new one through a suspending
 * call.
 */
package net.fendevik.core.cache.data.local.source.config

import kotlinx.coroutines.flow.Flow

import net.fendevik.core.cache.data.local.data.config.FendevikConfig

interface LocalConfigSource {

    fun getConfig(): Flow<FendevikConfig?>

    suspend fun saveConfig(config: FendevikConfig)
}

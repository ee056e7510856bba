/*
 * Observes a stored MadaCard as a nullable flow and saves one with a suspending call.
 */
package net.fendevik.core.cache.data.local.source.madacard

import kotlinx.coroutines.flow.Flow

import net.fendevik.core.cache.data.local.data.MadaCard

interface LocalMadaCardSource {

    fun getCard(): Flow<MadaCard?>

    suspend fun saveCard(madaCard: MadaCard)
}

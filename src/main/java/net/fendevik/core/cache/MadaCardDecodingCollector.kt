/*
 * Decodes each incoming JSON string into a card with the source's Json and passes it on,
 * forwarding null as null.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import net.fendevik.core.cache.data.local.data.MadaCard

class MadaCardDecodingCollector(
    private val downstream: FlowCollector<MadaCard?>,
    private val source: DataStoreMadaCardSource
) : FlowCollector<String?> {
    override suspend fun emit(raw: String?) {
        downstream.emit(if (raw != null) source.json.decodeFromString<MadaCard>(raw) else null)
    }
}

/*
 * Turns a stream of JSON strings into NationalGameConfig values. Each non-null string is decoded
 * with jsonHolder's Json instance, and null passes through as null.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig

class NationalGameConfigCollector(
    private val collector: FlowCollector<NationalGameConfig?>,
    private val jsonHolder: JsonConfig,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(value?.let { jsonHolder.json.decodeFromString(NationalGameConfig.serializer(), it) })
    }
}

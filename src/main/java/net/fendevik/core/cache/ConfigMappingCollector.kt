/*
 * Adapts a collector of config JSON strings into one of FendevikConfig by decoding each value with
 * the given Json before forwarding it.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.config.FendevikConfig

internal class ConfigMappingCollector(
    private val collector: FlowCollector<FendevikConfig?>,
    private val json: Json,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null value is forwarded as null, while malformed JSON makes decodeFromString throw
        // inside the caller's emit.
        collector.emit(value = value?.let {
            json.decodeFromString(
                deserializer = FendevikConfig.serializer(),
                string = it
            )
        })
    }
}

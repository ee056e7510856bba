package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

// Decodes each emitted JSON string into a FeatureFlagLocal; null values pass through as null.
internal class JsonDecodingFlowCollector(
    private val downstream: FlowCollector<FeatureFlagLocal?>,
    private val jsonHolder: DataStoreFlagRepository
) : FlowCollector<String?> {
    /**
     * A malformed string makes decodeFromString throw, and the error escapes emit to the
     * collector.
     */
    override suspend fun emit(value: String?) {
        downstream.emit(value?.let { jsonHolder.json.decodeFromString<FeatureFlagLocal>(it) })
    }
}

package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE

/**
 * Adapts a nullable Int flow to a non-null collector. Null becomes 30710, and other values pass
 * through unchanged.
 */
class NullToDefaultIntCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Null values are forwarded as a fixed default code
        downstream.emit(value ?: DEFAULT_VERSION_CODE)
    }
}

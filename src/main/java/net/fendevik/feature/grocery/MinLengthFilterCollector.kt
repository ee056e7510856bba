package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps another collector. A short query that is dropped is thrown away, not buffered or sent
 * later.
 */
class MinLengthFilterCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
    // Forwards only empty queries or queries of at least three characters.
    override suspend fun emit(value: String) {
        if (value.isEmpty() || value.length >= 3)
            downstream.emit(value)
    }
}

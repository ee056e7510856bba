/*
 * Removes leading and trailing whitespace from each emitted query before forwarding it downstream.
 */
package net.fendevik.feature.search

import kotlinx.coroutines.flow.FlowCollector

internal class QueryTrimmer(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(value.trim())
    }
}

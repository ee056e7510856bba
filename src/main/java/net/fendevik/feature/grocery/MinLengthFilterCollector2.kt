package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only values that are empty or at least three characters long. */
class MinLengthFilterCollector2(
    private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty passes so clearing still reaches downstream; lengths one and two are dropped.
        if (value.isEmpty() || value.length >= 3) {
            downstream.emit(value)
        }
    }
}

/*
 * Wraps a string collector and forwards each value trimmed, so " milk " arrives as "milk".
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

class TrimmingFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(value.trim())
    }
}

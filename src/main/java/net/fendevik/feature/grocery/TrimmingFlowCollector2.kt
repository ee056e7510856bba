/*
 * Passes each string downstream with its leading and trailing whitespace removed, so "  milk "
 * becomes "milk".
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

internal class TrimmingFlowCollector2(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(value.trim())
    }
}

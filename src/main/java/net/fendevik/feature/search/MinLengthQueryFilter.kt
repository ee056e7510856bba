/*
 * Forwards a query downstream only when it is empty or at least three characters long, so lengths
 * one and two are dropped.
 */
package net.fendevik.feature.search

import kotlinx.coroutines.flow.FlowCollector

internal class MinLengthQueryFilter(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isEmpty() || value.length >= 3) {
            downstream.emit(value)
        }
    }
}

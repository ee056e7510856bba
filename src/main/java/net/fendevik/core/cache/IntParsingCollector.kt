/*
 * Parses each String to Int and passes null through; non-numeric text throws
 * NumberFormatException.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector

class IntParsingCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        downstream.emit(value?.toInt())
    }
}

/*
 * Adapts a nullable Boolean flow to a non-null one, forwarding each value downstream with null
 * replaced by false.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector

class BooleanMappingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        var bool: Boolean? = value
        if (bool == null) {
            bool = false
        }
        downstream.emit(bool)
    }
}

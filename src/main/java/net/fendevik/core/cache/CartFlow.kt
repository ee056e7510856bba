/*
 * Adapts a nullable String flow to a non-null one, forwarding each value downstream with null
 * replaced by DEFAULT_VERSION_NAME.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.common.DEFAULT_VERSION_NAME

class CartFlow(private val downstream: FlowCollector<String>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        var str: String? = value
        if (str == null) {
            str = DEFAULT_VERSION_NAME
        }
        downstream.emit(str)
    }
}

package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector

class CartFlow(private val downstream: FlowCollector<String>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        var str: String? = value
        // A null becomes a fixed string, so downstream never receives null.
        if (str == null) {
            str = "426.3"
        }
        downstream.emit(str)
    }
}

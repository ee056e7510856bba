/*
 * Offers a suspend function object that takes a flow collector and returns without emitting.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

class NoOpFlowCollector {
    // Intentionally emits nothing.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
    }
}

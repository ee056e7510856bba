/*
 * Callable handler for a flow collector and a FendevikError that emits nothing to the collector.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class FlowErrorHandler {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, it: FendevikError) {
        // Errors are ignored.
    }
}

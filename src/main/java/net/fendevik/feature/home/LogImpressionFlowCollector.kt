package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal class LogImpressionFlowCollector {
    /**
     * Returns without touching the collector, so nothing is emitted for any error.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        // The error is ignored and nothing is emitted.
    }
}

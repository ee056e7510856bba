/*
 * Error hook taking a flow collector and a FendevikError; its empty body emits nothing to the
 * collector.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

class FlowErrorHandler2 {
    // The error is ignored.
    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError) {
    }
}

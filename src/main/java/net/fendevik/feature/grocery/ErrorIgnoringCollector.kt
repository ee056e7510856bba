/*
 * Error handler with the same invoke shape as ErrorStateCollector2, but it changes no state.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

class ErrorIgnoringCollector {
    suspend operator fun invoke(collector: FlowCollector<*>, e: FendevikError) {
        // errors are ignored
    }
}

/*
 * Suspending callback taking a flow collector and a FendevikError; it emits nothing and returns at
 * once.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class ErrorHandlingSuspendLambda {
    // The error is ignored.
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: FendevikError) {
    }
}

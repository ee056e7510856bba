package net.fendevik.feature.more

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

/**
 * The collector type is star-projected, so one instance fits flows of any element type.
 */
class ErrorHandlingLambda {
    // Ignores the error and emits nothing.
    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError): Unit = Unit
}

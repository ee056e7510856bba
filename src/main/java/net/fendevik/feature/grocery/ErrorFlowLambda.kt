package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

/**
 * Accepts a null error as well as a real one; both cases behave the same.
 */
class ErrorFlowLambda<T> : suspend (FlowCollector<T>, FendevikError?) -> Unit {
    // The error is ignored and nothing is emitted.
    public override suspend fun invoke(collector: FlowCollector<T>, error: FendevikError?) {
    }
}

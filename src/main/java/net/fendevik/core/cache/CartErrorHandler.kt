package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

/**
 * Takes a collector of any element type, so one instance fits any flow.
 */
class CartErrorHandler : suspend (FlowCollector<*>, FendevikError) -> Unit {
    // Errors are ignored and nothing is emitted.
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {}
}

/*
 * Flow error callback that ignores both collector and throwable, emitting nothing and rethrowing
 * nothing.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

internal class FlowErrorHandler : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        throwable: Throwable
    ) = Unit
}

/*
 * Matches the suspend (collector, error) callback shape; its body does nothing, so the collector
 * receives no emission.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal class FendevikErrorHandler : suspend (FlowCollector<*>, FendevikError) -> Unit {
    // Errors are ignored
    override suspend operator fun invoke(collector: FlowCollector<*>, e: FendevikError) {
    }
}

/*
 * Handles a FendevikError raised while collecting the prime-date flow, given that flow's
 * collector.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class PrimeDateErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<Boolean?>, e: FendevikError) {

    }
}

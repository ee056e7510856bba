package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

/**
 * The collector is star-typed, so one handler fits flows of any element type.
 */
internal class FlagErrorHandler {

    // The error is ignored and nothing is emitted.
    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError) {
    }

}

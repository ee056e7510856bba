/*
 * A suspend handler for a FlowCollector and a FendevikError; its empty body ignores both
 * arguments.
 */
package net.fendevik.feature.reels

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class CatchErrorLambda : suspend (FlowCollector<Any>, FendevikError) -> Unit {
    override suspend fun invoke(stateHolder: FlowCollector<Any>, it: FendevikError) {
    }
}

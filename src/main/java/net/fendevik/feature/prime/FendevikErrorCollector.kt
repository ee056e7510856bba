/*
 * Handles a FendevikError from a flow by writing a copy of the delegate's current state with that
 * error set and loading turned off.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class FendevikErrorCollector(val viewModel: PrimePlanDelegate) :
    suspend (FlowCollector<*>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, value: FendevikError) {
        viewModel.updateState(viewModel.currentState().copy(error = value, isLoading = false))
    }
}

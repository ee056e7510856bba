package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

// Replaces the held state with a copy that has showHadInsteadWidget set.
public class PrimeStateCollector3(
    private val stateHolder: PrimeViewModelDeps,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        // Nothing is emitted to flowCollector, and copy carries every other state field over
        // unchanged.
        stateHolder.updateState(
            stateHolder.currentState().copy(
                showHadInsteadWidget = true,
            )
        )
    }
}

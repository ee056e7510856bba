package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

// Replaces the held state with a copy that has isGiftPlansLoading set.
public class GiftPlansLoadingOnStart(
    private val stateHolder: PrimeGiftPlansDelegate,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<*>) {
        // Nothing is emitted to flowCollector, and copy carries every other state field over
        // unchanged.
        stateHolder.updateState {
            stateHolder.currentState().copy(
                isGiftPlansLoading = true,
            )
        }
    }
}

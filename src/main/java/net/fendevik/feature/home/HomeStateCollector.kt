package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow start action: marks the state in the state store as loading.
 */
class HomeStateCollector(
    private val stateStore: HomeViewModel2
) {
    /**
     * The collector is ignored and nothing is emitted. This only sets isLoading to true on the
     * store's current state.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val currentState = stateStore.currentState()
        stateStore.updateState(
            currentState.copy(
                isLoading = true
            )
        )
    }
}

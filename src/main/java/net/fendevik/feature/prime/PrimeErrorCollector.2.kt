package net.fendevik.feature.prime

import net.fendevik.core.common.data.FendevikError

class PrimeErrorCollector(private val viewModel: PrimeStateHolder) {

    /**
     * Only benefitsIsLoading is reset; every other field keeps its current value.
     */
    suspend fun emit(error: FendevikError?) {
        val currentState = viewModel.getCurrentState()
        viewModel.updateState(
            currentState.copy(
                error = error,
                benefitsIsLoading = false,
            )
        )
    }
}

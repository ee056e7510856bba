/*
 * Stores each error it receives and copies it into the owner's uiState with loading switched off,
 * so the screen reflects the latest failure.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

private class PrimeErrorCollector(
    private val owner: PrimeVoucherViewModel,
) : suspend (FlowCollector<*>, FendevikError) -> Unit {
    var error: FendevikError? = null
    override suspend fun invoke(collector: FlowCollector<*>, err: FendevikError) {
        // Only the most recent error is kept, and the state update below reads it back from this
        // field.
        error = err
        owner.uiState.update { state ->
            state.copy(
                isLoading = false,
                error = error,
            )
        }
    }
}

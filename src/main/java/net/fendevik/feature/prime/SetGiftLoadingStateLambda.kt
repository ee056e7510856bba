package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Sets the loading flag of the owner's form state.
 */
class SetGiftLoadingStateLambda(
    private val owner: PrimeGiftViewModel,
) : suspend (FlowCollector<*>) -> Unit {
    /**
     * The collector is ignored; this only sets isLoading to true and never clears it.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        owner.formState.update {
            it.copy(
                isLoading = true
            )
        }
    }
}

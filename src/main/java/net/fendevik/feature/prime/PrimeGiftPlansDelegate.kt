/*
 * Gathers what gift-plan loading needs: the repository, a coroutine scope, currency helper, and
 * read and update access to PrimeState passed in as functions. Because state is reached only
 * through these functions, the caller keeps ownership of it.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.utils.currency.CurrencyHelper

class PrimeGiftPlansDelegate(
    val mainRepository: PrimeRepository,
    val viewModelScope: CoroutineScope,
    val updateState: (PrimeState.() -> PrimeState) -> Unit,
    val getCurrentState: () -> PrimeState,
    val currencyHelper: CurrencyHelper,
) {
    /**
     * Calls getCurrentState each time, so it returns the state as it is at that moment, not as it
     * was when the delegate was built.
     */
    fun currentState(): PrimeState = getCurrentState()

    /** Loads the gift plans (PrimeLoadCoroutine). */
    suspend fun loadPlans() = PrimeLoadCoroutine(this)()
}

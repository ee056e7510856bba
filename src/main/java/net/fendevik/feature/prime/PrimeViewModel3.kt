package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.core.utils.currency.CurrencyHelper

class PrimeLoader(
    val mainRepository: MainRepository,
    val currencyHelper: CurrencyHelper,
    val viewModelScope: CoroutineScope,
    val updateState: Function1<*, *>,
    val getCurrentState: Function0<*>,
    val onEvent: Function1<*, *>
) {

    fun load() {
        val onSuccess: () -> Unit = {}
        // The task runs in the scope passed in, so it is cancelled with that scope. The success
        // callback here does nothing.
        viewModelScope.launch(block = PrimeLoadTask(this, onSuccess))
    }
}

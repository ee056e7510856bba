/*
 * Marks add-card as loading and leaves any earlier error in place until a success or a new error
 * replaces it.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SetAddCardLoading(
    private val stateHolder: MutableStateFlow<PaymentState>
) {
    operator fun invoke() {
        stateHolder.update { it.copy(addCardIsLoading = true) }
    }
}

/*
 * Turns each emitted add-card redirect into a successful add-card result in the shared payment
 * state.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.fendevik.core.payment.presentation.data.UiAddCard

class AddCardSuccessCollector(
    private val stateHolder: MutableStateFlow<PaymentState>
) : FlowCollector<AddCardRedirect> {

    override suspend fun emit(value: AddCardRedirect) {
        stateHolder.update {
            // Clears any earlier error and the loading flag that SetAddCardLoading sets, and keeps
            // every other field unchanged.
            it.copy(
                error = null,
                addCard = UiAddCard(value.redirectUrl),
                addCardIsLoading = false,
                isAddCardSuccessful = true
            )
        }
    }
}

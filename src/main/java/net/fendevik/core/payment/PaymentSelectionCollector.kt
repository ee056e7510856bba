package net.fendevik.core.payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.payment.domain.model.Division

/**
 * Handles the result of deleting a card: stops loading, clears the error and marks the card as deleted.
 * When the emitted flag is true, clears the locally selected payment method and requests the payment methods again.
 */
internal class PaymentSelectionCollector(
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onCardSelected(value)
    }

    private suspend fun onCardSelected(isSelected: Boolean) {
        // isCardDeleted is set for any emitted value; only true also resets the selection.
        viewModel.state.update {
            it.copy(
                isLoading = false,
                error = null,
                isDeleteCardSuccessful = true,
            )
        }
        if (!isSelected) return
        // Clearing first means the refetch starts with no selected payment method.
        viewModel.localSelectedPaymentMethodSource.clearPaymentMethod()
        viewModel.onEvent(GetPaymentMethods(division, null, false))
    }
}

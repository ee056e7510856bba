/*
 * Sets the selected payment method for a division in the view model state, taking the locally
 * saved choice first and falling back to the selection manager.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiPaymentMethod

internal class SelectDefaultPaymentMethodLambda(
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
    private val paymentMethods: List<UiPaymentMethod>,
) {
    /**
     * Only the first emission of the saved-method flow is read; an empty flow or a null first
     * value falls through to the selection manager.
     */
    suspend operator fun invoke() {
        // Prefer the locally saved selection; otherwise pick one from the fetched methods
        val savedSelection = viewModel.localSelectedPaymentMethodSource
            .getPaymentMethod(division.divisionName)
            .firstOrNull()
            ?: viewModel.selectedMethodManager.selectPaymentMethod(division, paymentMethods)

        // The copy always runs, so whatever the chosen source returned replaces the previous
        // selection in state.
        viewModel.state.update {
            it.copy(selectedPaymentMethod = savedSelection)
        }
    }
}

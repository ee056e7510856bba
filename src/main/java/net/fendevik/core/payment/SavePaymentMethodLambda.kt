package net.fendevik.core.payment

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.domain.model.Division

private class SavePaymentMethodLambda(
    private val paymentMethod: SelectedPaymentMethod?,
    private val viewModel: PaymentViewModel2,
    private val division: Division,
) {
    suspend operator fun invoke() {
        // A null method saves nothing. Otherwise a single-entry map keyed by the division name is
        // stored.
        paymentMethod?.let {
            viewModel.selectedPaymentMethodSource.savePaymentMethod(
                hashMapOf(division.divisionName to it)
            )
        }
    }
}

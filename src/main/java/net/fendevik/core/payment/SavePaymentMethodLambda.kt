/*
 * Writes one division's chosen payment method to the local source as a single-entry map keyed by
 * the division's name.
 */
package net.fendevik.core.payment

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.domain.model.Division

internal class SavePaymentMethodLambda(
    private val paymentMethod: SelectedPaymentMethod?,
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
) {
    suspend operator fun invoke() {
        // A null method skips the call entirely, so the source is never asked to save anything.
        paymentMethod?.let {
            viewModel.localSelectedPaymentMethodSource.savePaymentMethod(
                hashMapOf(division.divisionName to it)
            )
        }
    }
}

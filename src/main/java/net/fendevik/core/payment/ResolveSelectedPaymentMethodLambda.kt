/*
 * Loads the stored payment method for one division through the view model and hands the result,
 * which may be null, to the given callback.
 */
package net.fendevik.core.payment

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.domain.model.Division

internal class ResolveSelectedPaymentMethodLambda(
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
    private val onResult: (SelectedPaymentMethod?) -> Unit,
) {
    suspend operator fun invoke() {
        onResult(viewModel.loadSelectedPaymentMethod(division))
    }
}

package net.fendevik.core.payment

import net.fendevik.core.payment.domain.model.Division

internal class FetchPaymentMethodsLambda(
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
    private val isPrePaidOrder: Boolean,
    private val restaurantId: Int?,
) {
    /**
     * Suspends until the payment-methods flow completes, handing each emission to
     * PaymentMethodsResultCollector for this division.
     */
    suspend operator fun invoke() {
        viewModel.paymentController
            .getPaymentMethods(division, isPrePaidOrder, restaurantId)
            .collect(PaymentMethodsResultCollector(viewModel, division))
    }
}

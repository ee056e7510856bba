package net.fendevik.feature.prime

import net.fendevik.core.payment.domain.model.Division

/**
 *      Pays for the given division and forwards the results to the view model
 */
class PaymentCollector(
    private val viewModel: PrimeGiftViewModel,
    private val division: Division,
    private val reference: String,
    private val amount: Double
) {
    /**
     * Suspends until the pay flow completes. GiftPayResultCollector handles each emitted result, one
     * at a time and in order.
     */
    suspend fun collectPayment(){
        viewModel.paymentController.pay(
            division,
            reference,
            amount
        ).collect(GiftPayResultCollector(viewModel))
    }
}

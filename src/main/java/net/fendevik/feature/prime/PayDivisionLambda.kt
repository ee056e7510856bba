/*
 * Runs one payment by calling paymentController.pay on the owner, then hands each emitted result
 * to a PayResultCollector built for the same owner.
 */
package net.fendevik.feature.prime

import net.fendevik.core.payment.domain.model.Division

class PayDivisionLambda(
    val owner: PaymentActions,
    val division: Division,
    val description: String,
    val amount: Double
) {
    suspend fun invoke() {
        val flow = owner.paymentController.pay(
            division,
            description,
            amount,
        )
        // collect suspends until the flow completes, so invoke does not return before then.
        flow.collect(PayResultCollector(owner))
    }

}

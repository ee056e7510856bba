/*
 * Starts a plan subscription through the payment controller with the stored division, plan id,
 * amount and recurring details. It collects each emitted result with a SubscriptionResultCollector
 * built on the same PaymentActions, and invoke suspends until that flow completes.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.payment.data.remote.dto.request.RecurringDto
import net.fendevik.core.payment.data.remote.dto.request.RecurringPlanDto
import net.fendevik.core.payment.domain.model.Division

class SubscribePlanLambda(val receiver: PaymentActions, val division: Division, val planId: String, val amount: Double, val recurringDto: RecurringDto, val recurringPlanDto: RecurringPlanDto) {
  suspend fun invoke(scope: CoroutineScope) {
        receiver.paymentController.subscription(
            division,
            planId,
            amount,
            recurringDto,
            recurringPlanDto,
        ).collect(SubscriptionResultCollector(receiver))
    }
}

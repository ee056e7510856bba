package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.payment.data.remote.dto.request.RecurringDto
import net.fendevik.core.payment.data.remote.dto.request.RecurringPlanDto
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.contract.PaymentController
import net.fendevik.core.payment.contract.SubscriptionResult

/**
 * Groups the controller, scope and state callbacks. getCurrentState reads the latest PrimeState
 * each time it is called.
 */
class PaymentActions(
    val paymentController: PaymentController,
    val viewModelScope: CoroutineScope,
    val updateState: (PrimeState) -> Unit,
    @JvmField val updatePayResult: (PayResult) -> Unit,
    @JvmField val updateSubscribeResult: (SubscriptionResult) -> Unit,
    val getCurrentState: () -> PrimeState,
) {
    /** Pays for the subscription reference; each result goes to updatePayResult. */
    suspend fun pay(division: Division, reference: String, totalAmount: Double) =
        PayDivisionLambda(this, division, reference, totalAmount).invoke()

    /** Starts a recurring subscription; each result goes to updateSubscribeResult. */
    suspend fun subscribe(division: Division, reference: String, totalAmount: Double, recurring: RecurringDto, plan: RecurringPlanDto) =
        SubscribePlanLambda(this, division, reference, totalAmount, recurring, plan).invoke(viewModelScope)
}

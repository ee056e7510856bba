package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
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
)

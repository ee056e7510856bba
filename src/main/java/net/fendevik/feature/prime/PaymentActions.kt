package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.payment.contract.PaymentController

/**
 * Groups the controller, scope and state callbacks. getCurrentState reads the latest PaymentState
 * each time it is called.
 */
class PaymentActions(
    val paymentController: PaymentController,
    val viewModelScope: CoroutineScope,
    val updateState: (PaymentState) -> Unit,
    val updatePayResult: (PayResult) -> Unit,
    val updateSubscribeResult: (SubscribeResult) -> Unit,
    val getCurrentState: () -> PaymentState,
)

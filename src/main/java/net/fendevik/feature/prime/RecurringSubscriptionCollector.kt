/*
 * Collects the subscription status for one id: loading is set before the flow starts, errors go to
 * the error collector, and each value goes to the reset collector.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError

class RecurringSubscriptionCollector(
    private val viewModel: RecurringViewModel,
    private val subscriptionId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.recurringRepository.apply {
            // flowOn only moves the upstream status flow onto the IO dispatcher; the onStart and
            // error handlers run in the caller's context.
            subscriptionStatusUseCase(subscriptionId)
                .flowOn(ioDispatcher)
                .onStart { SetLoadingCollector(viewModel).invoke() }
                .catchError { SetErrorCollector(viewModel).invoke(it) }
                .collect(ResetCollector(viewModel))
        }
    }
}

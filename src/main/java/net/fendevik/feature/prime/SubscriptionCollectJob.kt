/*
 * Loads the plan list, using PlanListCollector as the flow's body on mainRepository's I/O
 * dispatcher. Errors go to ErrorStateHandler, and each emitted list goes to
 * SubscriptionItemsCollector with onRetry.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError

class SubscriptionCollectJob(
    private val viewModel: PrimeCommandDispatcher,
    private val onRetry: () -> Unit
) {
    suspend fun run() {
         // The repository supplies both the plan source and the ioDispatcher.
         viewModel.mainRepository.let { dispatcher ->
            flow(PlanListCollector(dispatcher))
                .flowOn(dispatcher.ioDispatcher)
                .catchError(ErrorStateHandler(viewModel))
                .collect(SubscriptionItemsCollector(viewModel, onRetry))
        }
    }
}

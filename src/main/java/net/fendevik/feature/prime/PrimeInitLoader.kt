package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError

class PrimeInitLoader(
    private val viewModel: PrimeEventHandler,
    private val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Details are fetched on the repository's IO dispatcher and fully collected before the job
        // below starts. Errors go to PrimeErrorUpdater.
        flow(
            block = { SubscriptionDetailsFlow(viewModel.mainRepository)(this) },
        ).flowOn(viewModel.mainRepository.ioDispatcher)
            .catchError(PrimeErrorUpdater(viewModel))
            .collect(SubscriptionDetailsCollector(viewModel))

        // Launched in viewModelScope, not in the given scope, so it is not a child of this call.
        viewModel.viewModelScope.launch { SubscriptionCollectJob(viewModel, callback).run() }
    }
}

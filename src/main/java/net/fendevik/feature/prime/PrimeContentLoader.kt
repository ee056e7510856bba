package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class PrimeContentLoader(
    private val viewModel: PrimeEventHandler,
    private val onLoaded: () -> Unit,
) {
    /**
     * Suspends until the flow completes.
     */
    suspend fun load() {
        // Only ActiveSubscriptionFlow moves to the IO dispatcher. onStart comes after flowOn, so
        // it runs in the caller's context. So does PrimeStateCollector.
        flow(
            block = ActiveSubscriptionFlow(
                repository = viewModel.mainRepository
            )
        ).flowOn(
            viewModel.mainRepository.ioDispatcher
        ).onStart(
            action = PrimeLoadingStartAction(
                viewModel = viewModel
            )
        ).catchError(
            PrimeLoadingErrorAction(
                viewModel = viewModel
            )
        ).collect(
            collector = PrimeStateCollector(
                viewModel = viewModel,
                onLoaded = onLoaded
            )
        )
    }

}

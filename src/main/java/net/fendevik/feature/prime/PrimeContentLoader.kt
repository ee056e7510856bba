/*
 * Runs the Prime screen's first load by collecting the active-subscription flow and sending its
 * results into the event handler's state.
 */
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
     * flowOn runs the upstream on the repository's IO dispatcher, onStart updates state before the
     * first value, errors go to ErrorStateLambda, and onLoaded serves as PrimeStateCollector's
     * retry callback; the call suspends until collection ends.
     */
    suspend fun load() {
        ActiveSubscriptionFlow(
            viewModel.mainRepository
        )().flowOn(
            viewModel.mainRepository.ioDispatcher
        ).onStart(
            action = { UpdateStateLambda(viewModel)() }
        ).catchError(
            { ErrorStateLambda(viewModel)(it) }
        ).collect(
            collector = PrimeStateCollector(
                viewModel = viewModel,
                onRetry = onLoaded
            )
        )
    }

}

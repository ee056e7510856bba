package net.fendevik.core.flagvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError

internal class FlagsCollectionCoroutine(private val list: FeatureFlagsImpl) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Flag fetching runs on the repository's IO dispatcher; errors go to FendevikErrorHandler,
        // which ignores them.
        flow(ExperimentFlagsFlow(list.repository))
            .flowOn(list.repository.ioDispatcher)
            .catchError(FendevikErrorHandler())
            .collect(CartActionDispatcher)
    }

}

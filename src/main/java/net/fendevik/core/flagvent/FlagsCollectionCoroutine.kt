package net.fendevik.core.flagvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError

internal class FlagsCollectionCoroutine(private val featureFlags: FeatureFlagsImpl) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Flag fetching runs on the repository's IO dispatcher; errors go to FendevikErrorHandler,
        // which ignores them. The fetched flags are saved as they are read, so the emitted list
        // needs no collector work.
        val repository = featureFlags.repository as ExperimentFeatureFlagRepository
        flow { ExperimentFlagsFlow(repository).emitFlags(this) }
            .flowOn(repository.ioDispatcher)
            .catchError(FendevikErrorHandler())
            .collect { }
    }

}

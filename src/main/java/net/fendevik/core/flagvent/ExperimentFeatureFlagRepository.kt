/*
 * Wraps the experiment client, the local user source, the local flag store and an IO dispatcher.
 * Each operation is handed to a helper class that receives this repository and reads those members
 * from it. load reads the stored flags and emit fetches them from the experiment. Both map the
 * flags for the screen through FlagListMappingCollector and run on the IO dispatcher. saveFlags
 * writes domain flags into the DataStore-backed store.
 */
package net.fendevik.core.flagvent

import com.amplitude.experiment.ExperimentClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.data.featureFlags.EnabledNewFeatures
import timber.log.Timber

class ExperimentFeatureFlagRepository(
    val client: ExperimentClient,
    val localUserSource: LocalUserSource,
    private val localFeatureFlagSource: LocalFeatureFlagSource,
    val ioDispatcher: CoroutineDispatcher
) : FlagventCallback {

    /** The local flag store (a [DataStoreFlagRepository]). */
    val flagStore: LocalFeatureFlagSource get() = localFeatureFlagSource

    /**
     * A new helper is built on every call, so FetchFeatures gets a freshly built user for each
     * fetch.
     */
    suspend fun buildExperimentUser() = BuildExperimentUserLambda(this)()

    suspend fun fetchFeatures(): EnabledNewFeatures = FetchFeatures(this)()

    /** The stored flags, as the feature flags screen shows them. */
    internal fun load(): Flow<List<FeatureFlagUi>> =
        flow { LocalFlagsFlow(this@ExperimentFeatureFlagRepository).emitLocalFlags(FlagListMappingCollector(this)) }
            .flowOn(ioDispatcher)

    /** Fetches the flags from the experiment, stores them, and emits them as the screen shows them. */
    internal fun emit(): Flow<List<FeatureFlagUi>?> =
        flow { ExperimentFlagsFlow(this@ExperimentFeatureFlagRepository).emitFlags(FlagListMappingCollector(this)) }
            .flowOn(ioDispatcher)

    /**
     * Flags are saved one at a time, so a failure partway through keeps the earlier flags and
     * skips the rest. The error is only logged.
     */
    internal suspend fun saveFlags(flags: List<FeatureFlagDomain>) {
        try {
            for (flag in flags) {
                (localFeatureFlagSource as DataStoreFlagRepository).saveFlag(flag.toLocalFlag())
            }
        } catch (err: Throwable) {
            Timber.e(err)
        }
    }
}

package net.fendevik.core.flagvent

import com.amplitude.experiment.ExperimentClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import timber.log.Timber

class ExperimentFeatureFlagRepository(
    val client: ExperimentClient,
    val localUserSource: LocalUserSource,
    private val localFeatureFlagSource: LocalFeatureFlagSource,
    val ioDispatcher: CoroutineDispatcher
) : FlagventCallback {

    /**
     * Flags are added one by one; a failure stops the loop, keeps earlier flags and is only
     * logged.
     */
    suspend fun saveFlags(flags: ArrayList<FeatureFlagDomain>) {
        try {
            for (flag in flags) {
                localFeatureFlagSource.addFlag(FeatureFlagMapper.toLocalFlag(flag))
            }
        } catch (err: Throwable) {
            Timber.e(err)
        }
    }
}

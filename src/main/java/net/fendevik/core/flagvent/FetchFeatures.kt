/*
 * Fetches variants for the enabled flags and maps four of them into EnabledNewFeatures. Any
 * failure gives the default value instead.
 */
package net.fendevik.core.flagvent

import com.amplitude.experiment.FetchOptions
import kotlinx.coroutines.withContext
import net.fendevik.core.flagvent.domain.data.featureFlags.EnabledNewFeatures
import timber.log.Timber

class FetchFeatures(
    private val repository: ExperimentFeatureFlagRepository
) {

    private val featureFlags = FeatureFlag.flags

    suspend operator fun invoke(): EnabledNewFeatures {
        return try {
            val flags = featureFlags.filter { it.enabled }.map { it.key }
            // The blocking get() on the fetch result runs on the IO dispatcher, so the calling
            // coroutine's thread is not held.
            val variant = withContext(repository.ioDispatcher) {
                repository.client.fetch(
                    repository.buildExperimentUser(),
                    FetchOptions(flags)
                ).get()
            }

            // A feature counts as enabled only when its variant value equals "on"; any other value
            // gives false.
            EnabledNewFeatures(
                isNewWalletEnabled = variant.variant("new-wallet-feature").value == "on",
                isNewMoreEnabled = variant.variant("new-fendevik-more-feature").value == "on",
                isNewPrimeEnabled = variant.variant("new-prime-feature").value == "on",
                isNewPaymentEnabled = variant.variant("new-payment-feature").value == "on"
            )
        } catch (err: Throwable) {
            Timber.e(err)

            EnabledNewFeatures()
        }
    }

}

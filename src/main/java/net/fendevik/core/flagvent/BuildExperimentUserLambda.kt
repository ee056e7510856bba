package net.fendevik.core.flagvent

import com.amplitude.experiment.ExperimentUser

import kotlinx.coroutines.flow.firstOrNull

/**
 * Builds an [ExperimentUser] instance with properties from the current user and tenant data.
 *
 * This class collects user and tenant information from the provider and constructs an
 * [ExperimentUser] object, which can be used for targeting and segmentation in Amplitude Experiment.
 *
 * @property source The repository that provides the necessary user and tenant information.
 */
class BuildExperimentUserLambda(
    private val source: ExperimentFeatureFlagRepository
) {

    /**
     * Builds the [ExperimentUser] instance from the current user and tenant data.
     *
     * @return A non-null [ExperimentUser] instance.
     */
    suspend operator fun invoke(): ExperimentUser {
        // firstOrNull waits for the first value of each flow and gives null if the flow completes
        // without emitting.
        val user = source.localUserSource.user.firstOrNull()
        val tenant = source.localUserSource.tenant.firstOrNull()

        // A missing user or tenant leaves userId or providerId null rather than failing the build.
        return ExperimentUser.Builder()
            .userId(user?.userId?.toString())
            .userProperty("providerId", tenant?.id)
            .build()
    }
}

/*
 * Sets PreAuthViewModel's isNoonMinutesEnabled to true only when both the stored tab setting and
 * the feature flag are true.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class NoonFlagsUpdateLambda(
    private val viewModel: PreAuthViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Takes only the first stored value; an empty flow or a null value counts as false.
        val noonVerticalEnabledLambda =
            viewModel.localUserSource.isNoonVerticalTabEnabled().firstOrNull() == true
        val featureFlagEnabled =
            viewModel.featureFlags.isNoonMinutesEnabled() == true

        viewModel.uiState.update { it.copy(isNoonMinutesEnabled = noonVerticalEnabledLambda && featureFlagEnabled) }
    }
}

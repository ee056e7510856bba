package net.fendevik.feature.more

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Reads the NOON vertical-tab flag and the NOON-minutes feature flag and stores
 * whether both are enabled in [MoreState.isNoonMinutesEnabled].
 */
internal class NoonFlagsLoader(private val viewModel: MoreViewModel) {
    suspend fun load() {
        // Only the first emission is read. An empty flow or a null value counts as disabled.
        val localTabEnabled = viewModel.localUserSource.isNoonVerticalTabEnabled().firstOrNull() ?: false
        val remoteFlagEnabled = viewModel.fendevikFeatureFlags.isNoonMinutesEnabled() ?: false
        // Both flags must be true. If either source lacks a value, the feature stays off.
        viewModel.mutableState.update { it.copy(isNoonMinutesEnabled = localTabEnabled && remoteFlagEnabled) }
    }
}

package net.fendevik.feature.home

import kotlinx.coroutines.flow.updateAndGet
import net.fendevik.core.cache.data.local.data.config.FendevikConfig

/**
 * Copies the impression settings of the config into the UI state
 * */
private class ImpressionConfigUpdater(private val viewModel: HomeViewModel5) {
    suspend operator fun invoke(config: FendevikConfig?) {
        // A null config sets all three impression fields to null rather than keeping their
        // previous values.
        viewModel.mutableUiState.updateAndGet {
            it.copy(
                impressionMinimumViewInMilliSeconds = config?.impressionMinimumViewInMilliSeconds,
                impressionHorizontalScrollingVelocity = config?.impressionHorizontalScrollingVelocity,
                impressionVerticalScrollingVelocity = config?.impressionVerticalScrollingVelocity
            )
        }
    }
}

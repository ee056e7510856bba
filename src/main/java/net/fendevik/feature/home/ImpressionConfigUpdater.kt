/*
 * Copies the three impression settings of a config into the view model's uiState and leaves every
 * other state field as it was.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.updateAndGet
import net.fendevik.core.cache.data.local.data.config.FendevikConfig

/**
 * Copies the impression settings of the config into the UI state
 * */
internal class ImpressionConfigUpdater(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(config: FendevikConfig?) {
        // updateAndGet reruns the copy if another update races it, and a null config sets all
        // three fields to null.
        viewModel.uiState.updateAndGet {
            it.copy(
                impressionMinimumViewMS = config?.impressionMinimumViewInMilliSeconds,
                horizontalScrollVelocity = config?.impressionHorizontalScrollingVelocity,
                verticalScrollVelocity = config?.impressionVerticalScrollingVelocity
            )
        }
    }
}

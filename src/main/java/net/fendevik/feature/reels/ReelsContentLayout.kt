/*
 * Holds the reels screen's inputs and draws the screen when invoked as a composable. It uses a
 * full-size black Box that centres its children, with the vertical video pager first and the
 * paging-state handler stacked above it. Both children read the same paging items.
 */
package net.fendevik.feature.reels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.media3.common.Player
import androidx.paging.compose.LazyPagingItems
import net.fendevik.feature.reels.presentation.data.reels.ReelAction

class ReelsContentLayout(
    private val modifier: Modifier,
    private val player: Player,
    private val items: LazyPagingItems<UIReel>,
    private val isWaterMarkEnabled: Boolean,
    private val isLikeFeatureEnabled: Boolean,
    private val onReelChanged: (ReelsBase) -> Unit,
    private val onEvent: (ReelAction, UIReel) -> Unit,
    private val onRetry: () -> Unit,
    private val onUnauthorized: () -> Unit,
    private val noContentFound: @Composable () -> Unit,
) {
    /**
     * The instance is called like a composable function, so it must be invoked from composition.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color = Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // Flags and callbacks are passed under different names: the watermark flag becomes
            // isActive, the like flag becomes enabled, and onReelChanged becomes the pager's
            // onEvent.
            FendevikReelsVerticalVideoPager(
                player = player,
                state = items,
                isActive = isWaterMarkEnabled,
                enabled = isLikeFeatureEnabled,
                onEvent = onReelChanged,
                reelAction = onEvent
            )
            // It is placed after the pager, so whatever it draws for retry, unauthorized or empty
            // states sits above the video in the Box.
            HandleReelsState(
                items = items,
                onRetry = onRetry,
                onUnauthorized = onUnauthorized,
                noContentFound = noContentFound
            )
        }
    }
}

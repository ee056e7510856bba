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

/**
 * Holds the screen's inputs so the layout can be invoked as a composable. Every callback is passed
 * through unchanged.
 */
class ReelsContentLayout(
    private val modifier: Modifier,
    private val player: Player,
    private val items: LazyPagingItems<UiReel>,
    private val isLoading: Boolean,
    private val hasMore: Boolean,
    private val onReelChanged: (UiReel) -> Unit,
    private val onEvent: (ReelAction, UiReel?) -> Unit,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onItemClick: (String, ClickType) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Black fill shows behind the pager wherever no video frame is drawn.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color = Color.Black),
            contentAlignment = Alignment.Center
        ) {
            ReelsVerticalVideoPager(
                player = player,
                items = items,
                isLoading = isLoading,
                hasMore = hasMore,
                onReelChanged = onReelChanged,
                onEvent = onEvent
            )
            // Declared after the pager, so the state overlay draws on top of the videos inside the
            // Box.
            HandleReelsState(
                items = items,
                onRetry = onRetry,
                onRefresh = onRefresh,
                onClick = onItemClick
            )
        }
    }
}

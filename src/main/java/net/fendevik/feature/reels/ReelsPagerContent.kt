/*
 * Returns the per-page content lambda for a reels pager. For each page index it reads the reel
 * from the paged items and renders ReelPageContent with the shared player, scope and callbacks.
 * The pager's `visible` flag is passed on as `isActive`.
 */
package net.fendevik.feature.reels

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.media3.common.Player
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import net.fendevik.feature.reels.presentation.data.reels.ReelAction

fun ReelsPagerContent(
    items: LazyPagingItems<UIReel>,
    player: Player,
    pagerState: PagerState,
    enabled: Boolean,
    visible: Boolean,
    scope: CoroutineScope,
    onDoubleTap: (ReelsBase) -> Unit,
    onLifecycleEvent: (ReelAction, UIReel) -> Unit
): @Composable PagerScope.(Int) -> Unit = { page ->
    val reel = items[page]
    if (reel != null) {
        // A null item is an unloaded paging placeholder, and it renders an empty page until it
        // loads.
        ReelPageContent(
            player = player,
            reel = reel,
            pagerState = pagerState,
            page = page,
            enabled = enabled,
            isActive = visible,
            scope = scope,
            onEvent = onDoubleTap,
            reelAction = onLifecycleEvent
        )
    }
}

/*
 * Renders a vertically paged reel feed from paged data. One Player and one coroutine scope are
 * shared by every page. Each loaded reel gets a page that stacks the video view, the footer and
 * side items, and a like overlay in a Box. A double tap goes through handleTapOffset, which runs
 * ReelsShakeEffect only when enabled; that effect can update the page's tap-state triple. Each
 * change of the triple restarts a LaunchedEffect that runs ReelsOffsetObserver with onEvent.
 * Single taps, likes, shares, disposal and footer actions are forwarded to onEvent or reelAction.
 */
package net.fendevik.feature.reels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.media3.common.Player
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.reels.presentation.data.reels.ReelAction

@Composable
internal fun FendevikReelsVerticalVideoPager(
    player: Player,
    state: LazyPagingItems<UIReel>,
    initialPage: Int = 0,
    isActive: Boolean,
    enabled: Boolean,
    onEvent: (ReelsBase) -> Unit,
    reelAction: (ReelAction, UIReel) -> Unit,
) {
    // The scope belongs to the pager composable, not to a single page, so coroutines launched from
    // tap handling keep running when their page scrolls away and stop only when the pager leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // The page count lambda reads itemCount, so the pager grows as paging loads more items.
    // initialPage is used only when the state is first created.
    val pagerState = rememberPagerState(
        initialPage = initialPage
    ) {
        state.itemCount
    }

    VerticalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize()
    ) { page ->
        val reel = state[page]
        // A null item is a placeholder that has not loaded yet, so that page stays empty until the
        // paged data fills it.
        if (reel != null) {
            ReelPageContent(
                player = player,
                reel = reel,
                pagerState = pagerState,
                page = page,
                isActive = isActive,
                enabled = enabled,
                scope = coroutineScope,
                onEvent = onEvent,
                reelAction = reelAction
            )
        }
    }

}

@Composable
internal fun ReelPageContent(
    player: Player,
    reel: UIReel,
    pagerState: PagerState,
    page: Int,
    isActive: Boolean,
    enabled: Boolean,
    scope: CoroutineScope,
    onEvent: (ReelsBase) -> Unit,
    reelAction: (ReelAction, UIReel) -> Unit,
) {
    // The triple starts as an unspecified offset, false and 0f. It is remembered per page, so it
    // resets to these values when the page leaves composition.
    var tapState by remember {
        mutableStateOf(Triple(Offset.Unspecified, false, 0f))
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        ReelVideoView(
            player = player,
            reel = reel,
            pagerState = pagerState,
            page = page,
            isActive = isActive,
            onTapOffset = {
                handleTapOffset(enabled, scope, onState = { tapState = it }, it)
            },
            onDisposed = { onEvent(ReelDisposed(reel)) },
            onPrimary = { onEvent(ReelClicked(reel)) }
        )
        ReelContentView(
            reel = reel,
            enabled = enabled,
            onLikeClick = { onEvent(LikeClicked(reel)) },
            onShareClick = { onEvent(ShareClicked(reel)) },
            onAction = { reelAction(it, reel) }
        )

        // The overlay is declared after the video and content, so the Box draws it on top of both.
        LikeAnimationOverlay(enabled, tapState)

        // Keying on tapState cancels any running observer and starts a new one each time the
        // triple changes.
        LaunchedEffect(tapState) {
            ReelsOffsetObserver(reel, onEvent, tapState)()
        }
    }
}

@Composable
private fun BoxScope.ReelContentView(
    reel: UIReel,
    enabled: Boolean,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    onAction: (ReelAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = EvolvTheme.spacing.turtle),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            ReelFooter(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                reel = reel,
                reelAction = onAction
            )
            // The like control is shown only when enabled, matching handleTapOffset, which also
            // ignores double taps when disabled.
            SideItems(
                modifier = Modifier,
                showLike = enabled,
                liked = reel.isLiked,
                likeCount = reel.likes,
                onShareClicked = onShareClick,
                onLikedClicked = onLikeClick
            )
        }
    }
}

@Composable
private fun BoxScope.ReelVideoView(
    player: Player,
    reel: UIReel,
    pagerState: PagerState,
    page: Int,
    isActive: Boolean,
    onTapOffset: (Offset) -> Unit,
    onDisposed: () -> Unit,
    onPrimary: () -> Unit
) {
    // A single tap becomes ReelClicked. A double tap passes its offset into the tap-state path.
    // onReset sends ReelDisposed.
    VideoPlayer(
        player = player,
        reel = reel,
        pagerState = pagerState,
        index = page,
        onSingleTap = onPrimary,
        onDoubleTap = onTapOffset,
        onReset = { onDisposed() }
    )

    // The watermark is visible only while the pager is active.
    ReelsWaterMark(showWaterMark = isActive)
}


private fun handleTapOffset(
    enabled: Boolean,
    scope: CoroutineScope,
    onState: (Triple<Offset, Boolean, Float>) -> Unit,
    it: Offset
) {
    // When disabled, the offset is dropped and tapState never changes, so the overlay and observer
    // keep their previous state.
    if (enabled) {
        scope.launch {
            ReelsShakeEffect(onState, it)()
        }
    }
}

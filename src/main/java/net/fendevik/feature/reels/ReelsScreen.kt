/*
 * Shows the reels feed: ReelsRoute locks portrait and hands the view model to ReelsScreen, which
 * collects its UI state and paged reels and draws the pager inside pull-to-refresh. Screen-level
 * state is handled separately: an error shows an error card, and a share link opens the system
 * share. HandleReelsState maps paging load states to loading, error or empty views. ErrorView
 * turns any throwable into a FendevikError, and an unauthorized error leads to a toast and the
 * unauthorized callback instead of a card.
 */
package net.fendevik.feature.reels

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.media3.common.Player
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.common.extensions.shareText
import net.fendevik.core.ui.R
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.core.ui.loading.LoadingAnimation
import net.fendevik.core.ui.sharedcomponent.LockScreenOrientation
import net.fendevik.feature.reels.presentation.data.reels.ReelAction
import org.koin.androidx.compose.koinViewModel

@Composable
private fun ReelsContent(
    modifier: Modifier = Modifier,
    player: Player,
    items: LazyPagingItems<UIReel>,
    isWaterMarkEnabled: Boolean,
    isLikeFeatureEnabled: Boolean,
    onResumeAction: (ReelsBase) -> Unit,
    onEngagement: (ReelAction, UIReel) -> Unit,
    onRetry: () -> Unit,
    onUnauthorized: () -> Unit,
    noContentFound: @Composable (() -> Unit),
) {
    // The indicator shows only while the refresh state is Loading. A pull calls refresh on the
    // paging items, and their new load state then drives this flag.
    FendevikPullToRefresh(
        refreshing = items.loadState.refresh == LoadState.Loading,
        onRefresh = { items.refresh() },
    ) {
        // The layout is built from positional arguments and then invoked, so their order must
        // match its constructor's parameters.
        ReelsContentLayout(
            modifier,
            player,
            items,
            isWaterMarkEnabled,
            isLikeFeatureEnabled,
            onResumeAction,
            onEngagement,
            onRetry,
            onUnauthorized,
            noContentFound,
        )()
    }
}

/**
 * The view model defaults to Koin's koinViewModel lookup, so callers normally pass only the
 * callbacks and the empty-state content.
 */
@Composable
fun ReelsRoute(
    modifier: Modifier = Modifier,
    viewModel: ReelsViewModel = koinViewModel(),
    reelAction: (ReelAction) -> Unit,
    unAuthorized: () -> Unit,
    noContentFound: @Composable () -> Unit,
) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    ReelsScreen(viewModel, modifier, reelAction, unAuthorized, noContentFound)
}

@Composable
private fun ReelsScreen(
    viewModel: ReelsViewModel,
    modifier: Modifier,
    reelAction: (ReelAction) -> Unit,
    unAuthorized: () -> Unit,
    noContentFound: @Composable () -> Unit,
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val items = viewModel.reels.collectAsLazyPagingItems()
    // One player instance is read from the view model and handed to every page of the pager.
    val player = viewModel.player

    // On an engagement, the view model receives ReelActionClicked before the action goes to the
    // caller. A retry reports ReelOverlayShown before retrying the failed paging loads.
    ReelsContent(
        modifier,
        player,
        items,
        state.isWaterMarkEnabled,
        state.isLikeFeatureEnabled,
        onResumeAction = viewModel::handleEvent,
        onEngagement = { action, reel ->
            viewModel.handleEvent(ReelActionClicked(reel))
            reelAction(action)
        },
        onRetry = {
            viewModel.handleEvent(ReelOverlayShown)
            items.retry()
        },
        onUnauthorized = unAuthorized,
        noContentFound,
    )
    // This retry sends InitRequest to the view model, unlike the content's retry, which retries
    // the paging items.
    HandReelState(
        state,
        onShared = { viewModel.handleEvent(ReelOverlayHidden) },
        onRetry = { viewModel.handleEvent(InitRequest) },
        unAuthorized,
    )
}

@Composable
private fun HandReelState(
    reelState: ReelState,
    onShared: () -> Unit,
    onRetry: () -> Unit,
    onUnauthorized: () -> Unit,
) {
    val context = LocalContext.current
    when {
        // An error takes precedence over a pending share link, so no share happens while an error
        // is set.
        reelState.error != null ->
            ErrorView(
                error = reelState.error,
                onRetry = onRetry,
                onUnauthorized = onUnauthorized,
            )
        // The share is started straight from composition, and onShared then tells the view model
        // with ReelOverlayHidden.
        reelState.link != null -> {
            context.shareText(reelState.link)
            onShared()
        }
    }
}

/**
 * If refresh is neither loading nor failed, append has not failed, and items exist or more may
 * load, no branch matches and nothing is drawn.
 */
@Composable
internal fun HandleReelsState(
    items: LazyPagingItems<UIReel>,
    onRetry: () -> Unit,
    onUnauthorized: () -> Unit,
    noContentFound: @Composable (() -> Unit),
) {
    // The order matters: a refresh in progress hides any error, and a refresh error wins over an
    // append error.
    when {
        items.loadState.refresh == LoadState.Loading ->
            LoadingAnimation(color = EvolvTheme.colors.content.accent.default)

        items.loadState.refresh is LoadState.Error -> ErrorView(
            error = (items.loadState.refresh as LoadState.Error).error,
            onRetry = onRetry,
            onUnauthorized = onUnauthorized,
        )

        // An append error shows the same error view even though earlier pages are already loaded.
        items.loadState.append is LoadState.Error ->
            ErrorView(
                error = (items.loadState.append as LoadState.Error).error,
                onRetry = onRetry,
                onUnauthorized = onUnauthorized,
            )

        // The empty view needs both zero items and an append that has reached the end.
        items.itemCount == 0 && items.loadState.append.endOfPaginationReached ->
            noContentFound()
    }
}

@Composable
private fun ErrorView(
    modifier: Modifier = Modifier,
    error: Throwable,
    onRetry: () -> Unit,
    onUnauthorized: () -> Unit,
) {
    // For example, an IOException with the message "timeout" becomes
    // FendevikError.General("timeout").
    val context = LocalContext.current
    // Errors that are not FendevikError are wrapped as General, carrying localizedMessage, which may
    // be null.
    val err = if (error is FendevikError) error else FendevikError.General(error.localizedMessage)

    // An unauthorized error only shows a toast and calls onUnauthorized; no error card is drawn.
    if (err == FendevikError.UnAuthorized) {
        context.toastError(stringResource(id = R.string.network_error_message_authorization))
        onUnauthorized()
        // The return skips the card entirely, so the caller's modifier and onRetry go unused in
        // this case.
        return
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier goes to the card, not to the full-size box, and the card is pinned
        // to the bottom of that box.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        ) {
            ErrorViewContent(
                error = err,
                onRetry = onRetry,
            )
        }
    }
}

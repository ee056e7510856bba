/*
 * Wraps any content in a Material pull-to-refresh container. A pull gesture on the Box drives a
 * remembered PullRefreshState, which calls onRefresh. An indicator drawn over the content shows
 * that state.
 */
package net.fendevik.feature.reels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Colors and offset default to theme values read during composition. The caller owns refreshing
 * and must set it back to false when its refresh ends, or the indicator stays visible.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FendevikPullToRefresh(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    refreshingOffset: Dp = EvolvTheme.spacing.elephant,
    backgroundColor: Color = EvolvTheme.colors.bg.secondary.default,
    contentColor: Color = EvolvTheme.colors.content.accent.default,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // refreshingOffset is how far down the indicator rests while refreshing is true.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh, refreshingOffset = refreshingOffset)

    Box(
        modifier = modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        // Composed after content so it draws on top, centered at the top despite the Box's
        // TopStart alignment.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = backgroundColor,
            contentColor = contentColor,
        )
    }
}

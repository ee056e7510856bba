/*
 * Wraps a lazy list in a Material 3 PullToRefreshBox driven by the caller's isRefreshing flag and
 * onRefresh callback. The box never changes isRefreshing itself, so the caller must set it back to
 * false once refreshing ends. Padding, container colour and indicator colour default to theme
 * values.
 */
package net.fendevik.core.ui.sharedcomponent.pulltorefresh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.PullToRefreshIndicatorContent
import net.fendevik.core.ui.PullToRefreshLazyColumnContent

@Composable
fun PullToRefreshLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    values: PaddingValues = PaddingValues(
        horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.frog
    ),
    verticalArrangement: Arrangement.HorizontalOrVertical,
    isRefreshing: Boolean,
    containerColor: Color = EvolvTheme.colors.bg.primary.default,
    indicatorColor: Color = PullToRefreshDefaults.indicatorColor,
    onRefresh: () -> Unit,
    content: LazyListScope.() -> Unit
) {
    // One pull state is handed to both the box and the indicator content, so both read the same
    // pull progress.
    val pullToRefreshState = rememberPullToRefreshState()

    PullToRefreshBox(
        isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier,
        state = pullToRefreshState, indicator = {
            PullToRefreshIndicatorContent(
                pullToRefreshState, isRefreshing, containerColor, indicatorColor
            )
        }) {
        // The list gets the caller's list state, so a hoisted state keeps its scroll position
        // across recompositions.
        PullToRefreshLazyColumnContent(
            listState = state, contentPadding = values, verticalArrangement = verticalArrangement, content = content
        ).run { content() }
    }
}

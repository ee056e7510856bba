/*
 * Holds a pull-to-refresh state, a refreshing flag and two colors, and draws the Material 3
 * pull-to-refresh indicator with them.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The opt-in is needed because PullToRefreshState belongs to an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PullToRefreshIndicatorContent(
    private val state: PullToRefreshState,
    private val refreshing: Boolean,
    private val containerColor: Color,
    private val contentColor: Color
) {
    @Composable
    fun BoxScope.content() {
        // The BoxScope receiver is what makes align available here, so the indicator is pinned to
        // the top center of whichever Box calls this.
        PullToRefreshDefaults.Indicator(
            modifier = Modifier.align(Alignment.TopCenter),
            state = state,
            isRefreshing = refreshing,
            containerColor = containerColor,
            color = contentColor
        )
    }
}

/*
 * Draws the selection indicator for the tab row as a thin bar above the selected tab, narrower
 * than the tab, rounded only on top and filled with the accent surface color.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal class TabIndicatorContent(
    private val tabs: List<UiSearchTab>,
    private val selectedTab: UiSearchTab?
) : @Composable (List<TabPosition>) -> Unit {
    /**
     * The background comes after the clip, so the color stays inside the rounded shape. The
     * padding comes before both, so only the narrowed middle of the tab gets filled.
     */
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // The index is 0 when no tab is selected, or when the selected tab is not in tabs, since
        // indexOf then gives -1. With tabs A, B, C and C selected, the index is 2. A 70dp tab gets
        // 10dp on each side, leaving a 50dp bar. tabPositions needs an entry at that index.
        Box(
            modifier = Modifier.tabIndicatorOffset(
                currentTabPosition = tabPositions[
                    selectedTab?.let { tabs.indexOf(it).coerceAtLeast(0) } ?: 0
                ]
            )
                .padding(
                    horizontal = tabPositions[
                        selectedTab?.let { tabs.indexOf(it).coerceAtLeast(0) } ?: 0
                    ].width / 7,
                    vertical = 0.dp
                )
                .height(EvolvTheme.spacing.ant)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = EvolvTheme.spacing.cat,
                        topEnd = EvolvTheme.spacing.cat,
                        bottomEnd = EvolvTheme.spacing.non,
                        bottomStart = EvolvTheme.spacing.non
                    )
                )
                .background(color = EvolvTheme.colors.surface.accent.default)
        )
    }
}

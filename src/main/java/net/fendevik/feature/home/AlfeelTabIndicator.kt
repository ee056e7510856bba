/*
 * Draws the underline for the selected tab of a Material 3 tab row. An instance stores the
 * selected index, and calling it with the row's tab positions places a bar under that tab. The bar
 * is inset on each side, rounded only on top, and filled with the theme accent colour.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal class AlfeelTabIndicator(private val selectedTabIndex: Int) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // The bar is inset by a fifth of the tab width on each side, so a 100.dp tab gets 20.dp of
        // padding per side and a 60.dp bar. selectedTabIndex must be a valid index into
        // tabPositions, or the lookup throws.
        Box(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]) }
                .padding(horizontal = tabPositions[selectedTabIndex].width / 5)
                .height(EvolvTheme.spacing.bee)
                .clip(
                    RoundedCornerShape(
                        topStart = EvolvTheme.spacing.cat,
                        topEnd = EvolvTheme.spacing.cat,
                        bottomStart = EvolvTheme.spacing.non,
                        bottomEnd = EvolvTheme.spacing.non
                    )
                )
                .background(EvolvTheme.colors.surface.accent.default)
        )
    }
}

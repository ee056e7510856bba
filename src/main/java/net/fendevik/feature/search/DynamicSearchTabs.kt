/*
 * Draws a horizontally scrolling row of search tabs, each an icon and a one-line label, with an
 * accent underline under the selected tab. DynamicSearchTabs finds the selected tab's position in
 * the list and hands each tab to DynamicSearchTab, whose click becomes an OnSearchTabClicked event
 * for the caller's onEvent. The caller holds the selection: these composables only read
 * selectedTab and never change it.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage

/**
 * Clicking a tab selects it, with its first sub-tab (its items, for grocery), through
 * OnSearchTabClicked.
 */
@Composable
internal fun DynamicSearchTabs(
    modifier: Modifier = Modifier,
    searchVerticalTabs: List<UiSearchTab>,
    selectedTab: UiSearchTab?,
    onEvent: (SearchContentEvent) -> Unit,
) {

    ScrollableTabRow(
        selectedTabIndex = selectedTab?.let {
            // indexOf returns -1 when selectedTab is not in the list, and coerceAtLeast turns that
            // into 0, as the elvis does for a null selection; so a tab missing from a refreshed
            // list highlights the first tab instead.
            searchVerticalTabs.indexOf(selectedTab).coerceAtLeast(0)
        } ?: 0,
        containerColor = Color.Transparent,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            val selectedIndex = selectedTab?.let {
                // Same rule as selectedTabIndex, so the underline sits under the tab the row
                // treats as selected; the size check below skips it when tabPositions has no
                // entry, as with an empty tab list.
                searchVerticalTabs.indexOf(selectedTab).coerceAtLeast(0)
            } ?: 0
            if (selectedIndex < tabPositions.size) {
                with(TabRowDefaults) {
                    // tabIndicatorOffset places and sizes the underline to the measured position
                    // of the selected tab.
                    SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                        color = EvolvTheme.colors.content.accent.default,
                    )
                }
            }
        },
        divider = {},
        tabs = {
            searchVerticalTabs.forEach { tab ->
                DynamicSearchTab(
                    tab = tab,
                    width = 0.dp,
                    isSelected = tab == selectedTab,
                    onClick = {
                        onEvent(OnSearchTabClicked(tab))
                    },
                )
            }
        },
    )
}

/**
 * Lays out one tab, whose label is tinted accent when isSelected and secondary otherwise.
 */
@Composable
private fun DynamicSearchTab(tab: UiSearchTab, width: Dp, isSelected: Boolean, onClick: () -> Unit) {


    // The box width comes from the caller, and its content is pinned to the bottom above a bottom
    // padding.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .width(width = width)
            .padding(bottom = EvolvTheme.spacing.butterfly),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.frog))
            // clip comes before clickable so the press ripple stays inside the rounded shape, and
            // the padding after clickable lies inside the touch area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(EvolvTheme.shapes.neptune)
                    .clickable(onClick = onClick)
                    .padding(EvolvTheme.spacing.bee),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The icon is fixed at 24dp and loaded from the tab's iconUrl.
                FendevikRemoteImage(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(EvolvTheme.shapes.sun),
                    imageUrl = tab.iconUrl,

                )
                Spacer(modifier = Modifier.width(EvolvTheme.spacing.ant))
                // maxLines = 1 keeps each tab name on a single line.
                Text(
                    text = tab.name,
                    style = EvolvTheme.typography.label.small,
                    maxLines = 1,
                    color = if (isSelected) EvolvTheme.colors.content.accent.default else EvolvTheme.colors.content.secondary.default,
                )
            }
        }

    }
}

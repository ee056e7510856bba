/*
 * Draws the recent-search screen: a header row with a title and a trash icon that asks to clear
 * all, above an adaptive staggered grid of rounded, elevated chips with one chip per search
 * string. The screen keeps no state and takes its list and both click callbacks from the caller.
 * RecentSearchScreen lays out the header and the grid, buildSearchItems adds one grid item per
 * string, and SearchChip draws each chip and reports its text back through onSearchItemClick.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

object RecentSearchComposables {
    
    /**
     * Callers must pass a new recentSearches list to change the chips, because nothing here stores
     * or edits the list.
     */
    @Composable
    fun RecentSearchScreen(
        recentSearches: List<String>,
        onSearchItemClick: (String) -> Unit,
        onDeleteAllClick: () -> Unit
    ) {
        // The column stacks the fixed header above the grid, and the grid takes the space left
        // below the header and scrolls on its own.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header section
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = EvolvTheme.spacing.cat,
                        vertical = EvolvTheme.spacing.frog
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.lbl_recent_search),
                    style = EvolvTheme.typography.paragraph.medium.emphasized
                )
                // Tapping only reports the request through onDeleteAllClick, so the chips
                // disappear only once the caller supplies an empty list.
                Icon(
                    painter = painterResource(R.drawable.ic_trash_black),
                    contentDescription = "Delete all",
                    modifier = Modifier.clickable { onDeleteAllClick() }
                )
            }

            // Search chips grid
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Adaptive(80.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    horizontal = EvolvTheme.spacing.cat,
                    vertical = EvolvTheme.spacing.frog
                ),
                verticalItemSpacing = EvolvTheme.spacing.frog,
                horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
            ) {
                // Adaptive columns are each at least 80 dp wide, so wider screens get more
                // columns, and an empty list leaves only the header.
                buildSearchItems(recentSearches, onSearchItemClick)
            }
        }
    }
    
    @Composable
    fun SearchChip(text: String, onClick: () -> Unit) {
        // One shape both draws the surface and clips the clickable box, which keeps the press
        // ripple inside the rounded corners.
        val shape = RoundedCornerShape(20.dp)
        Surface(
            shape = shape,
            color = EvolvTheme.colors.bg.primary.default,
            shadowElevation = 4.dp
        ) {
            Box(
                modifier = Modifier
                    .clip(shape)
                    .clickable(onClick = onClick)
                    .padding(
                        horizontal = EvolvTheme.spacing.turtle,
                        vertical = EvolvTheme.spacing.frog
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = text,
                    color = EvolvTheme.colors.content.secondary.default,
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.paragraph.medium.regular
                )
            }
        }
    }
    
    /**
     * Items are addressed by position with no keys, so when the list changes, chips are matched by
     * index rather than by text.
     */
    private fun LazyStaggeredGridScope.buildSearchItems(
        recentSearches: List<String>,
        onSearchItemClick: (String) -> Unit
    ) {
        // Each chip's click captures its own string, so onSearchItemClick receives the text shown,
        // not the index.
        items(
            count = recentSearches.size,
            itemContent = { index ->
                val search = recentSearches[index]
                SearchChip(text = search, onClick = { onSearchItemClick(search) })
            }
        )
    }
}

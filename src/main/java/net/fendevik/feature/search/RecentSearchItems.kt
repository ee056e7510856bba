/*
 * Draws the recent search at a grid index as a chip and passes its text to onSearchClick when
 * tapped; the index must lie within searches.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

class RecentSearchItems(
    private val searches: List<String>,
    private val onSearchClick: (String) -> Unit,
) {
    @Composable
    fun DrawItem(scope: LazyStaggeredGridItemScope, i: Int) {
        RecentSearchComposables.SearchChip(searches[i], {
            onSearchClick(searches[i])
        })
    }
}

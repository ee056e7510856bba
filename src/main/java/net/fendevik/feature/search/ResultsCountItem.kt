package net.fendevik.feature.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Shows the number of search results
 * @param items Paged search result items whose count is shown
 */
class ResultsCountItem(private val items: LazyPagingItems<UiSectionItemData>) {
    /**
     * Renders the item count followed by the results label
     */
    @Composable
    fun LazyItemScope.renderResultsCount() {
        // itemCount is the size of the current paging snapshot, so the number can grow as more
        // pages load. The count always comes before the label, separated by one space.
        Text(
            modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat),
            text = "${items.itemCount} ${stringResource(id = R.string.lbl_results)}",
            color = EvolvTheme.colors.content.tertiary.default,
            style = EvolvTheme.typography.label.small
        )
    }
}

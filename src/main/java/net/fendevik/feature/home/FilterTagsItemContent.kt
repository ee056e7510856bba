/*
 * Renders one filter tag as a lazy-list item. The index picks a tag, the tag's fields fill a
 * FilterTagsItem, and a click reports that same tag back.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

class FilterTagsItemContent(
    private val filterTags: List<FilterTag>,
    private val onFilterTagClick: (FilterTag) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within filterTags, or this throws.
        filterTags[index].run {
            FilterTagsItem(
                modifier = Modifier.animateItem(),
                icon = icon,
                label = stringResource(id = name),
                isSelected = isSelected,
                onClicked = { onFilterTagClick(this) }
            )
        }
    }
}
